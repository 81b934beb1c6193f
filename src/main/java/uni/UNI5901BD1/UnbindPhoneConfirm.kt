/*
 * Unbinds the user's phone with the entered code, then passes phone set to an empty string to the
 * update callback before the success toast and the close callback.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun unbindPhoneConfirm(unbindPhoneCode: Ref<String>, callUpdateUserInfo: (updateObj: UTSJSONObject) -> Unit, closeUnbindPhone: () -> Unit) {
  if (unbindPhoneCode.value == null || unbindPhoneCode.value == "") {
    showToast(ShowToastOptions(title = "请输入验证码", icon = "none"));
    return;
  }

  try {
    val code = unbindPhoneCode.value!!;
    unbindPhone(code).await();
    val updateObj = UTSJSONObject();
    updateObj.set("phone", "");
    callUpdateUserInfo(updateObj);
    showToast(ShowToastOptions(title = "解绑成功", icon = "success"));
    closeUnbindPhone();
  } catch (error: Throwable) {
    // Reached when unbindPhone or the update callback throws, so the close callback is skipped and
    // the dialog stays open.
    showToast(ShowToastOptions(title = error.message ?: "解绑失败", icon = "none"));
  }
}
