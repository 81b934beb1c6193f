/*
 * Requests a login code for the phone in form and starts a 60-second countdown that ticks once per
 * second. While the countdown is above zero, further sends are blocked. The interval handle is
 * kept in timer so the callback can clear itself at zero.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.setInterval
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun sendCode(countdown: Ref<Number>, form: UTSJSONObject, timer: Ref<Number?>){
  if (countdown.value > 0) return;
  val phone = (form.get("phone") as String?) ?: ""
  // Only the length is checked. Any 11 characters pass.
  if (phone.length != 11) {
    uni_showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
    return
  }
  try {
    await(sendPhoneCode(phone, "login"))
    uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "success"))
    // The countdown starts only after sendPhoneCode succeeds, so a failed send leaves resending
    // allowed.
    countdown.value = 60
    timer.value = setInterval({
      countdown.value--;
      if (countdown.value <= 0) {
        val currentTimer = timer.value
        if (currentTimer != null) {
          clearInterval(currentTimer)
        }
      }
    }
    , 1000)
  }
   catch (error: Throwable) {
    uni_showToast(ShowToastOptions(title = "发送失败", icon = "none"))
  }
  
}
