/*
 * Saves the edited nickname, then returns to the previous page. The shared isSaving flag turns a
 * burst of clicks into one request: it is set on entry and cleared 3 seconds after the attempt
 * ends, whether it succeeds or fails. The nickname the server returns is passed back through
 * callUpdateUserInfo.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.hideKeyboard
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun saveProfile(isSaving: Ref.BooleanRef, form: UTSJSONObject, callUpdateUserInfo: (UTSJSONObject) -> Unit) {
    if (isSaving.element) {
        console.log("正在保存中，忽略重复点击")
        return
    }
    val resetSaving = fun () {
        isSaving.element = false
        console.log("重置保存标志")
    }
    try {
        isSaving.element = true
        console.log("开始保存，隐藏键盘")
        hideKeyboard(null)
        // Wait briefly after hiding the keyboard before sending the request
        await(UTSPromise<Unit>({ resolve, reject ->
            setTimeout(fun(){
                resolve(Unit)
            }, 100)
        }))
        console.log("开始发送保存请求")
        // A missing nickname in the form is sent as an empty string.
        val result = await(updateUserInfo(UpdateUserInfoParams(nickname = (form.get("nickname") as String?) ?: "")))
        // The caller's callback runs only when the response carries a nickname, but the success
        // toast is shown either way.
        if (result != null && (result["nickname"] != null)) {
            val userInfo = UTSJSONObject()
            userInfo.set("nickname", result["nickname"] as String)
            callUpdateUserInfo(userInfo)
        }
        console.log("保存成功")
        showToast(ShowToastOptions(title = "保存成功", icon = "success"))
        // Navigation waits 1.5 s, so the success toast appears before the page closes.
        setTimeout(fun(){
            navigateBack(null)
        }, 1500)
    }
     catch (e: Throwable) {
        val error = e
        console.log("保存失败:", error)
        showToast(ShowToastOptions(title = error.message ?: "保存失败", icon = "none"))
    }
     finally {
        // The reset is also deferred on failure, so clicks within 3 s of an error toast are still
        // ignored.
        setTimeout(fun(){
            resetSaving()
        }, 3000)
    }
}
