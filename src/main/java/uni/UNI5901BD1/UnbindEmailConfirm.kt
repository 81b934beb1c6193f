/*
 * Unbinds the user's email with the entered code, then passes email set to an empty string to the
 * update callback before the success toast and the close callback.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun unbindEmailConfirm(unbindEmailCode: Ref<String>, callUpdateUserInfo: (updateObj: UTSJSONObject) -> Unit, closeUnbindEmail: () -> Unit) {
  if (unbindEmailCode.value == null || unbindEmailCode.value == "") {
    showToast(ShowToastOptions(title = "请输入验证码", icon = "none"));
    return;
  }

  try {
    val code = unbindEmailCode.value!!;
    unbindEmail(code).await();
    val updateObj = UTSJSONObject();
    updateObj.set("email", "");
    callUpdateUserInfo(updateObj);
    showToast(ShowToastOptions(title = "解绑成功", icon = "success"));
    closeUnbindEmail();
  } catch (error: Throwable) {
    // Reached when unbindEmail or the update callback throws, so the close callback is skipped and
    // the dialog stays open.
    showToast(ShowToastOptions(title = error.message ?: "解绑失败", icon = "none"));
  }
}
