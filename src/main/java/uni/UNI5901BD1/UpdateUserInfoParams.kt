package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The profile fields to change; post sends them as they are.
 */
open class UpdateUserInfoParams (
    @JsonNotNull
    var nickname: String
): UTSObject() {}
