// Stand-in for the uni-app x runtime: system share options (module DCloudUniShareWithSystem).
package uts.sdk.modules.DCloudUniShareWithSystem

/**
 * uni-app x's share options also take href and imageUrl, which this lacks.
 */
class ShareWithSystemOptions(
    val type: String,
    val summary: String,
    val success: ((ShareWithSystemSuccess) -> Unit)? = null,
    val fail: ((IShareWithSystemFail) -> Unit)? = null,
    val complete: ((Any) -> Unit)? = null,
)

class ShareWithSystemSuccess

interface IShareWithSystemFail {
    val errMsg: String
}
