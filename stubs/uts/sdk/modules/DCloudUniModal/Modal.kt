// Stand-in for the uni-app x runtime: modal options and result (module DCloudUniModal).
package uts.sdk.modules.DCloudUniModal

/**
 * Unlike uni-app x's ShowModalOptions, this takes no fail or complete callback.
 */
class ShowModalOptions(
    val title: String = "",
    val content: String = "",
    val success: ((UniShowModalResult) -> Unit)? = null,
    val showCancel: Boolean? = null,
    val cancelText: String? = null,
    val confirmText: String? = null,
    val editable: Boolean? = null,
    val placeholderText: String? = null,
)

/** content is the typed text of an editable modal. */
class UniShowModalResult(val confirm: Boolean, val cancel: Boolean, val content: String?)
