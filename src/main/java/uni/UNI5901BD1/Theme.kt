/*
 * Groups nine required string values for page and card backgrounds, primary, secondary and accent,
 * three text levels and the border.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Theme (
    @JsonNotNull
    var bgPage: String,
    @JsonNotNull
    var bgCard: String,
    @JsonNotNull
    var primary: String,
    @JsonNotNull
    var secondary: String,
    @JsonNotNull
    var accent: String,
    @JsonNotNull
    var textPrimary: String,
    @JsonNotNull
    var textSecondary: String,
    @JsonNotNull
    var textTertiary: String,
    @JsonNotNull
    var border: String
): UTSObject() {}
