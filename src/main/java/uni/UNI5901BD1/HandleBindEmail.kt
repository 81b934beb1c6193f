/*
 * Binds an email address to the account. A shared flag blocks repeat taps, and the email format
 * and code are checked locally, with a toast on failure. Then bindEmail is awaited. On success,
 * the returned email goes to callUpdateUserInfo and the form is cleared. On every path past
 * validation, the flag is released three seconds later.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleBindEmail(
  isBindingEmail: Ref.BooleanRef,
  emailForm: UTSJSONObject,
  callUpdateUserInfo: (userData: UTSJSONObject) -> Unit
) {
  // The flag stays true until the delayed reset runs, so taps within three seconds after a
  // finished attempt are also ignored.
  if (isBindingEmail.element) {
    console.log("正在绑定邮箱中，忽略重复点击")
    return
  }
  
  val exp = UTSRegExp("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+\$", "")
  val email = (emailForm["email"] as String?) ?: ""
  if (email == "" || exp.test(email) == false) {
    uni_showToast(ShowToastOptions(
      title = "请输入正确的邮箱",
      icon = "none"
    ))
    return
  }
  
  val code = (emailForm["code"] as String?) ?: ""
  if (code == "") {
    uni_showToast(ShowToastOptions(
      title = "请输入验证码",
      icon = "none"
    ))
    return
  }
  
  try {
    isBindingEmail.element = true
    val response = await(bindEmail(BindEmailParams(email, code)))
    
    // Local user data changes only when the response carries an email, but the success toast shows
    // either way.
    if (response != null && response["email"] != null) {
      // 更新本地用户信息
      val userData = UTSJSONObject()
      userData["email"] = response["email"] as String
      callUpdateUserInfo(userData)
    }
    uni_showToast(ShowToastOptions(
      title = "绑定成功",
      icon = "success"
    ))
    
    // 成功后重置表单
    emailForm["email"] = ""
    emailForm["code"] = ""
  } catch (e: Throwable) {
    val errorText = e.message ?: "绑定失败"
    uni_showToast(ShowToastOptions(
      title = errorText,
      icon = "none"
    ))
  } finally {
    // 延迟 3 秒取消绑定状态
    setTimeout(fun(){
      isBindingEmail.element = false
    }, 3000)
  }
}
