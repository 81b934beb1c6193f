// Stand-in for the uni-app x runtime: toast, loading and modal, printed as lines; a modal waits for
// the host's answer (`modal ok [text]` / `modal cancel`).
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Only prints the title as a line; uni-app x shows it on screen.
 */
fun showToast(options: ShowToastOptions) = UniStandIn.emit("[toast] ${options.title}")

fun showLoading(options: uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions) = loading(options.title)

fun showLoading(options: uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions) = loading(options.title)

private fun loading(title: String) {
    UniStandIn.loadingShown = true
    UniStandIn.emit("[loading] $title")
}

fun hideLoading(options: Any? = null) {
    if (!UniStandIn.loadingShown) return
    UniStandIn.loadingShown = false
    UniStandIn.emit("[loading] hide")
}

fun showModal(options: ShowModalOptions) {
    UniStandIn.openModals.addLast(options)
    UniStandIn.emit("[modal] ${options.title}: ${options.content}")
}
