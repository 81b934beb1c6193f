/*
 * Logs in by one of two paths chosen by loginType. "password" sends account and password, and any
 * other value sends phone and code. Each path shows a toast and stops if a field is missing or
 * empty. When the response carries a token, it goes to callSetToken, userInfo is mapped into
 * UserInfo, and a success toast shows. redirectAfterLogin then runs 1500 ms later. Any error from
 * the requests or casts is shown as a toast with its message.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleLogin(loginType: Ref<String>, form: UTSJSONObject, callSetToken: (token: String) -> Unit, callSetUserInfo: (info: UserInfo) -> Unit, redirectAfterLogin: () -> Unit){
  try {
    var response: UTSJSONObject
    // 仅手机号登录会返回是否为新用户
    var isNewUser: Boolean? = null
    if (loginType.value == "password") {
      val accountValue = form.get("account")
      val passwordValue = form.get("password")
      if (accountValue == null || accountValue == "" || passwordValue == null || passwordValue == "") {
        uni_showToast(ShowToastOptions(title = "请填写完整信息", icon = "none"))
        return
      }
      val account = accountValue as String
      val isEmail = UTSRegExp("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$", "").test(account)
      response = await(login(PasswordLoginParams(account, passwordValue as String, if (isEmail) {
        "email"
      } else {
        "username"
      }
      ))) as UTSJSONObject
    }
     else {
      if (form.get("phone") == null || form.get("phone") == "" || form.get("code") == null || form.get("code") == "") {
        uni_showToast(ShowToastOptions(title = "请填写完整信息", icon = "none"))
        return
      }
      response = await(phoneLogin(PhoneLoginParams(phone = form.get("phone") as String, code = form.get("code") as String))) as UTSJSONObject
      // Only the phone path sets isNewUser. It stays null for password login, which then gets the
      // plain success message.
      isNewUser = response.get("isNewUser") as Boolean?
    }
    
    val token = response.get("token") as String?
    val userInfo = response.get("userInfo") as UTSJSONObject?
    
    if (token != null) {
      // 保存 token
      callSetToken(token)
      // 保存用户信息
      if (userInfo != null) {
        // A missing id becomes 0, and a missing username or nickname becomes an empty string. A
        // missing avatar becomes the default image path, and the optional fields stay null.
        callSetUserInfo(UserInfo(id = (userInfo.get("id") as Number?) ?: 0, username = (userInfo.get("username") as String?) ?: "", nickname = (userInfo.get("nickname") as String?) ?: "", avatar = (userInfo.get("avatar") as String?) ?: "/static/images/default-avatar.png", email = userInfo.get("email") as String?, phone = userInfo.get("phone") as String?, role = userInfo.get("role") as String?, vipLevel = userInfo.get("vipLevel") as Number?, vipExpireTime = userInfo.get("vipExpireTime") as String?))
      }
      val message = (if (isNewUser != null && isNewUser) {
        "注册并登录成功"
      }
       else {
        "登录成功"
      }
      )
      uni_showToast(ShowToastOptions(title = message, icon = "success"))
      // The delay leaves the success toast visible for 1500 ms before redirecting.
      setTimeout({
        redirectAfterLogin()
      }
      , 1500)
    }
  }
   catch (error: Throwable) {
    // An error without a message falls back to the generic failure text.
    val errMsg = error.message ?: "登录失败"
    uni_showToast(ShowToastOptions(title = errMsg, icon = "none"))
  }
  
}
