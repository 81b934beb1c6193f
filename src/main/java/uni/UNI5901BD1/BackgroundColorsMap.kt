/*
 * Groups four colour strings, one per named background, as a plain UTSObject with no reactive
 * proxy.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

internal open class BackgroundColorsMap(@JsonNotNull open var white: String, @JsonNotNull open var yellow: String, @JsonNotNull open var green: String, @JsonNotNull open var dark: String) : UTSObject()
