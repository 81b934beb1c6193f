/*
 * The token and user info for a login, both marked non-null for JSON.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class LoginResponse (
  @JsonNotNull
  public open var token: String,
  @JsonNotNull
  public open var userInfo: UserInfo,
) : UTSObject()
