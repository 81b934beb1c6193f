/*
 * Sends an email verification code and starts a 60-second resend countdown. A running countdown
 * blocks new sends, and the address must match the same pattern as the binding. The interval id is
 * kept in emailTimer so the tick can stop itself at zero.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.setInterval
import kotlin.jvm.internal.Ref.ObjectRef
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSendEmailCode(
  emailCountdown: Ref<Number>,
  emailForm: UTSJSONObject,
  emailTimer: ObjectRef<Number?>
) {
  // The countdown is set only after a send succeeds, so a failed send can be retried at once.
  if (emailCountdown.value > 0) {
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
  
  try {
    await(sendEmailCode(email, "bind"))
    uni_showToast(ShowToastOptions(
      title = "验证码已发送",
      icon = "success"
    ))
    emailCountdown.value = 60
    
    // Decrements once per second from 60, and at 0 clears its own stored interval, letting the
    // guard above admit a new send.
    emailTimer.element = setInterval(fun() {
      emailCountdown.value--
      // 倒计时结束后停止计时器
      if (emailCountdown.value <= 0 && emailTimer.element != null) {
        clearInterval(emailTimer.element!!)
      }
    }, 1000)
  } catch (e: Throwable) {
    val errorText = e.message ?: "发送失败"
    uni_showToast(ShowToastOptions(
      title = errorText,
      icon = "none"
    ))
  }
}
