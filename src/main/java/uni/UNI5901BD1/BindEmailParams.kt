package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The e-mail address to bind and the code sent to it; post sends both as they are.
 */
open class BindEmailParams (
    @JsonNotNull
    var email: String,
    @JsonNotNull
    var code: String
): UTSObject() {}
