/*
 * Describes a theme in which bgPage, bgCard, primary and the three text levels are required, while
 * secondary, accent and border may be omitted and then stay null.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ThemeType(
    @JsonNotNull
    open var bgPage: String,
    @JsonNotNull
    open var bgCard: String,
    @JsonNotNull
    open var textPrimary: String,
    @JsonNotNull
    open var textSecondary: String,
    @JsonNotNull
    open var textTertiary: String,
    @JsonNotNull
    open var primary: String,
    open var secondary: String? = null,
    open var accent: String? = null,
    open var border: String? = null
) : UTSObject()
