// Stand-in for the uni-app x runtime: toast and loading options (module DCloudUniPrompt).
package uts.sdk.modules.DCloudUniPrompt

/**
 * uni-app x's ShowToastOptions also takes success, fail and complete callbacks, which this lacks.
 */
class ShowToastOptions(val title: String, val icon: String? = null, val duration: Number? = null)

class ShowLoadingOptions(val title: String)
