/*
 * Binds a phone number the same way as the email binding. A shared flag blocks repeat taps, and
 * the phone and code are checked locally. Then bindPhone is awaited. On success, the returned
 * phone is passed to callUpdateUserInfo and the form is cleared, and a timer releases the flag
 * after three seconds.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleBindPhone(
  isBindingPhone: Ref.BooleanRef,
  phoneForm: UTSJSONObject,
  callUpdateUserInfo: (userData: UTSJSONObject) -> Unit
) {
  if (isBindingPhone.element) {
    console.log("正在绑定手机中，忽略重复点击")
    return
  }
  
  val phone = (phoneForm["phone"] as String?) ?: ""
  // Only the length is checked, so any 11-character string passes; a missing value becomes "" with
  // length 0 and fails.
  if (phone.length != 11) {
    uni_showToast(ShowToastOptions(
      title = "请输入正确的手机号",
      icon = "none"
    ))
    return
  }
  
  val code = (phoneForm["code"] as String?) ?: ""
  if (code == "") {
    uni_showToast(ShowToastOptions(
      title = "请输入验证码",
      icon = "none"
    ))
    return
  }
  
  try {
    isBindingPhone.element = true
    val response = await(bindPhone(BindPhoneParams(phone, code)))
    
    if (response != null && response["phone"] != null) {
      // 更新本地用户信息
      val userData = UTSJSONObject()
      userData["phone"] = response["phone"] as String
      callUpdateUserInfo(userData)
    }
    uni_showToast(ShowToastOptions(
      title = "绑定成功",
      icon = "success"
    ))
    
    // 成功后重置表单
    phoneForm["phone"] = ""
    phoneForm["code"] = ""
  } catch (e: Throwable) {
    val errorText = e.message ?: "绑定失败"
    uni_showToast(ShowToastOptions(
      title = errorText,
      icon = "none"
    ))
  } finally {
    // 延迟 3 秒取消绑定状态
    setTimeout(fun(){
      isBindingPhone.element = false
    }, 3000)
  }
}
