package uni.UNI5901BD1

import io.dcloud.uts.UTSObject

/**
 * The URL of the uploaded avatar, as the server returns it.
 */
open class UploadAvatarResponse (
    open var avatar: String?
): UTSObject() {}
