/*
 * Sends a verification SMS to the number from getPhone, then starts a one-second countdown and
 * opens an editable modal to collect the code. The countdown and the modal start only after the
 * send succeeds. The interval id is written into the shared ObjectRef, which lets the tick
 * callback clear its own timer.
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
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 发送手机验证码并显示解绑Modal
    suspend fun sendPhoneCodeAndShowModal(
        getPhone: () -> String,
        unbindPhoneCountdown: Ref<Number>,
        unbindPhoneTimer: ObjectRef<Number?>,
        unbindPhoneCode: Ref<String>,
        confirmUnbindPhone: () -> UTSPromise<Unit>
    ) {
        try {
            val phone = getPhone()
            // 发送短信验证码
            sendPhoneCode(phone, "verify").await()

            // 显示发送成功提示
            showToast(ShowToastOptions(title = "验证码已发送", icon = "success"))

            // Counting down from 60 once every 1000 ms reaches 0 after 60 ticks, and that tick
            // clears the interval.
            unbindPhoneCountdown.value = 60
            // 启动倒计时，归零时停止本计时器
            unbindPhoneTimer.element = setInterval(fun(){
                // The null check keeps a tick from clearing the timer before its id has been
                // stored.
                unbindPhoneCountdown.value--
                if (unbindPhoneCountdown.value <= 0 && unbindPhoneTimer.element != null) {
                    clearInterval(unbindPhoneTimer.element!!)
                }
            }, 1000)

            showModal(
                ShowModalOptions(
                    title = "解绑手机",
                    content = "",
                    editable = true,
                    placeholderText = "请输入验证码",
                    success = { res ->
                        if (res.confirm && res.content != null) {
                            unbindPhoneCode.value = res.content as String
                            // The returned promise is not awaited inside the modal callback.
                            confirmUnbindPhone()
                        }
                    }
                )
            )

        } catch (error: Throwable) {
            // A failed send jumps straight here, so neither the countdown nor the modal starts.
            showToast(ShowToastOptions(title = "发送失败", icon = "none"))
        }
    }
