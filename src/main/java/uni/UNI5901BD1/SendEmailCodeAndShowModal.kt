/*
 * Sends a "verify" email code for unbinding, starts a 60-second countdown and opens an editable
 * modal to collect the code. The address comes lazily from getEmail. The countdown Ref and the
 * timer ObjectRef are shared with the caller. When the user confirms with text, it is stored in
 * unbindEmailCode before confirmUnbindEmail runs.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.setInterval
import kotlin.jvm.internal.Ref.ObjectRef
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun sendEmailCodeAndShowModal(
    getEmail: () -> String,
    unbindEmailCountdown: Ref<Number>,
    unbindEmailTimer: ObjectRef<Number?>,
    unbindEmailCode: Ref<String>,
    confirmUnbindEmail: () -> UTSPromise<Unit>
) {
    try {
        val email = getEmail()
        // An empty address returns before any request, and the countdown is not touched.
        if (email == "") {
            showToast(ShowToastOptions(title = "邮箱地址为空", icon = "none"))
            return
        }
        await(sendEmailCode(email, "verify"))
        showToast(ShowToastOptions(title = "验证码已发送", icon = "success"))
        unbindEmailCountdown.value = 60
        unbindEmailTimer.element = setInterval({
            unbindEmailCountdown.value = unbindEmailCountdown.value.dec()
            if (unbindEmailCountdown.value <= 0 && (unbindEmailTimer.element != null)) {
                clearInterval(unbindEmailTimer.element!!)
            }
        }, 1000)
        // The modal opens just after the countdown starts, so the countdown keeps running while
        // the user types.
        showModal(ShowModalOptions(title = "解绑邮箱", content = "", placeholderText = "请输入验证码", editable = true, success = fun(res: UniShowModalResult){
            if (res != null && res.confirm && (res.content != null)) {
                unbindEmailCode.value = res.content as String
                // The returned promise is not awaited, so this callback ends without waiting for
                // the unbind to finish.
                confirmUnbindEmail()
            }
        }))
    }
     catch (e: Throwable) {
        // Every failure shows the same toast, and the exception's message is not used.
        showToast(ShowToastOptions(title = "发送失败", icon = "none"))
    }
}
