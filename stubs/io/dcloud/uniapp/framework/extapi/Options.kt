// Stand-in for the uni-app x runtime: navigation option records.
package io.dcloud.uniapp.framework.extapi

/**
 * Only url is kept; uni-app's options also take success, fail and complete callbacks.
 */
class NavigateToOptions(val url: String)

class RedirectToOptions(val url: String)

class ReLaunchOptions(val url: String)
