// Stand-in for the uni-app x runtime: the `uni.xxx` functions called fully qualified.
package uni

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

fun showToast(options: ShowToastOptions) = io.dcloud.uniapp.extapi.showToast(options)

fun showModal(options: ShowModalOptions) = io.dcloud.uniapp.extapi.showModal(options)

fun showLoading(options: ShowLoadingOptions) = io.dcloud.uniapp.extapi.showLoading(options)

fun removeStorageSync(key: String) = io.dcloud.uniapp.extapi.removeStorageSync(key)
