/*
 * The result of a phone login: a token, user info and an isNewUser flag, which defaults to false.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PhoneLoginResponse (
  @JsonNotNull
  public open var token: String,
  @JsonNotNull
  public open var userInfo: UserInfo,
  @JsonNotNull
  public open var isNewUser: Boolean = false,
) : UTSObject()
