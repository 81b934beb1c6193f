package uni.UNI5901BD1

/**
 * The app store's name for UserInfo: both stores hold the same type.
 */
typealias UserInfoType = UserInfo
