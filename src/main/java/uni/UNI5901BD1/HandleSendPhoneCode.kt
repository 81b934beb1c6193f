/*
 * Sends a "bind" SMS code to the form's phone number, then starts a 60-second countdown that
 * blocks resending. The countdown lives in a reactive Ref, and the interval handle is stored in an
 * ObjectRef that the caller also holds. Once per second the interval lowers the countdown and
 * clears itself at zero.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.setInterval
import kotlin.jvm.internal.Ref.ObjectRef
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSendPhoneCode(
    phoneCountdown: Ref<Number>,
    phoneForm: UTSJSONObject,
    phoneTimer: ObjectRef<Number?>
) {
    // Any countdown above zero means a code went out recently, so repeated taps return at once.
    if (phoneCountdown.value > 0) {
        return
    }
    val phoneNumber = (phoneForm.get("phone") as String?) ?: ""
    // Only the length is checked: a missing phone becomes "" and fails, and any 11-character
    // string passes.
    if (phoneNumber.length != 11) {
        showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
        return
    }
    try {
        await(sendPhoneCode(phoneNumber, "bind"))
        showToast(ShowToastOptions(title = "验证码已发送", icon = "success"))
        // The countdown starts only after a successful send, so after a failure the user can retry
        // at once.
        phoneCountdown.value = 60
        phoneTimer.element = setInterval({
            phoneCountdown.value = phoneCountdown.value.dec()
            if (phoneCountdown.value <= 0 && (phoneTimer.element != null)) {
                clearInterval(phoneTimer.element!!)
            }
        }, 1000)
    }
     catch (e: Throwable) {
        val error = e
        showToast(ShowToastOptions(title = error.message ?: "发送失败", icon = "none"))
    }
}
