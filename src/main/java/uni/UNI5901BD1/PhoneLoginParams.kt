package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The phone number and the log-in code sent to it; post sends both as they are.
 */
open class PhoneLoginParams (
    @JsonNotNull
    var phone: String,
    @JsonNotNull
    var code: String
): UTSObject() {}
