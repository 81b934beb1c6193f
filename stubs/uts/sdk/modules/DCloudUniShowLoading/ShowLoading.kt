// Stand-in for the uni-app x runtime: loading options (module DCloudUniShowLoading).
package uts.sdk.modules.DCloudUniShowLoading

/**
 * uni-app x's ShowLoadingOptions also takes success, fail and complete callbacks.
 */
class ShowLoadingOptions(val title: String, val mask: Boolean? = null)
