/*
 * Uploads the first picked image as the user's avatar, with a loading indicator shown throughout
 * and a toast for the outcome. It takes the first temp file and checks its size against a 2 MB
 * cap. It uploads by path when one exists, or by the file object otherwise. A returned avatar
 * value is passed to the caller's update callback under the key avatar. Any thrown error becomes a
 * toast, and the finally block hides the loading indicator on every exit.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

suspend fun changeAvatarUpload(res: ChooseImageSuccess, callUpdateUserInfo: (updateObj: UTSJSONObject) -> Unit) {
  try {
    showLoading(ShowLoadingOptions(title = "上传中..."));

    // Returning here still runs the finally block, so the loading indicator shown above is hidden.
    if (res.tempFiles == null || res.tempFiles!!.length <= 0) {
      return;
    }

    val tempFile = res.tempFiles!![0];

    console.log("=== tempFile ===");
    console.log("tempFile:", JSON.stringify(tempFile));
    console.log("tempFile type:", UTSAndroid.`typeof`(tempFile));

    // Prefer the file path when one is available
    val tempFilePath = if (res.tempFilePaths != null && res.tempFilePaths!!.length > 0) {
      val path = res.tempFilePaths!![0];
      console.log("tempFilePaths[0]:", path);
      path
    } else { "" };

    if (tempFile != null) {
      console.log("tempFile 存在");
      val maxSize = 2 * 1024 * 1024;

      // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, so a file of exactly that size is
      // accepted.
      if (tempFile!!.size <= maxSize) {
        console.log("=== 开始调用 uploadAvatar ===");
        val result = if (tempFilePath != "") {
          uploadAvatar(tempFilePath).await();
        } else {
          uploadAvatar(tempFile).await();
        };

        console.log("=== uploadAvatar 返回 ===");
        console.log("result:", result);
        console.log("result type:", UTSAndroid.`typeof`(result));
        console.log("result.avatar:", result?.avatar);

        if (result != null && result.avatar != null) {
          console.log("=== 准备更新用户信息 ===");
          val updateObj = UTSJSONObject();
          console.log("updateObj 创建成功");
          updateObj.set("avatar", result!!.avatar);
          console.log("updateObj 设置 avatar 成功");
          callUpdateUserInfo(updateObj);
          console.log("callUpdateUserInfo 调用成功");
        }

        showToast(ShowToastOptions(title = "头像上传成功", icon = "success"));
      } else {
        showToast(ShowToastOptions(title = "图片大小不能超过2MB", icon = "none"));
      }
    }
  } catch (error: Throwable) {
    console.log("=== 头像上传错误 ===");
    console.log("error:", JSON.stringify(error));
    showToast(ShowToastOptions(title = error.message ?: "上传失败", icon = "none"));
  } finally {
    hideLoading();
  }
}
