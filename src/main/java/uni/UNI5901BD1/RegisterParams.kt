package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The new account's user name, password and nickname; post sends them as they are.
 */
open class RegisterParams (
    @JsonNotNull
    var username: String,
    @JsonNotNull
    var password: String,
    @JsonNotNull
    var nickname: String
): UTSObject() {}
