/*
 * Carries the same nine theme strings as Theme1. Each field is a non-null UTSObject property
 * tagged @JsonNotNull, so none may be null or left out at construction.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Theme2(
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
