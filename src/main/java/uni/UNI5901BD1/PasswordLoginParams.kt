package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A user name or e-mail, its password, and which of the two the account is ("email" or
 * "username"); post sends them as they are.
 */
open class PasswordLoginParams (
    @JsonNotNull
    var account: String,
    @JsonNotNull
    var password: String,
    @JsonNotNull
    var type: String
): UTSObject() {}
