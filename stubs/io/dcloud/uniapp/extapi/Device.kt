// Stand-in for the uni-app x runtime: system info, keyboard, pull-down refresh, share, image picker
// (answered by the host's `pick <file>`) and file upload.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniNetwork.UniHttp
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemOptions
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemSuccess

/**
 * Fixed sizes, where uni-app x reports the real device's status bar, window and pixel ratio.
 */
fun getSystemInfoSync(): GetSystemInfoResult =
    GetSystemInfoResult(statusBarHeight = 24, platform = "android", windowWidth = 390, windowHeight = 844, pixelRatio = 3)

fun hideKeyboard(options: Any? = null) {}

fun stopPullDownRefresh() = UniStandIn.emit("[pull] done")

fun shareWithSystem(options: ShareWithSystemOptions) {
    UniStandIn.emit("[share] ${options.summary}")
    val ok = ShareWithSystemSuccess()
    options.success?.invoke(ok)
    options.complete?.invoke(ok)
}

fun chooseImage(options: ChooseImageOptions) {
    UniStandIn.openImagePickers.addLast(options)
    UniStandIn.emit("[chooseImage] waiting for pick")
}

fun uploadFile(options: UploadFileOptions): Any? {
    UniHttp.upload(options)
    return null
}
