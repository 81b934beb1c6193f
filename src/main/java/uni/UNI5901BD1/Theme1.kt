/*
 * Holds nine required string values for one theme: bgPage, bgCard, primary, secondary, accent,
 * three text levels and border, each typed non-null and marked @JsonNotNull.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Theme1(
    @JsonNotNull
    open var bgPage: String,
    @JsonNotNull
    open var bgCard: String,
    @JsonNotNull
    open var primary: String,
    @JsonNotNull
    open var secondary: String,
    @JsonNotNull
    open var accent: String,
    @JsonNotNull
    open var textPrimary: String,
    @JsonNotNull
    open var textSecondary: String,
    @JsonNotNull
    open var textTertiary: String,
    @JsonNotNull
    open var border: String
) : UTSObject()
