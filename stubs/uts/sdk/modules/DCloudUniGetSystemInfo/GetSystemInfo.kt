// Stand-in for the uni-app x runtime: system info result (module DCloudUniGetSystemInfo).
package uts.sdk.modules.DCloudUniGetSystemInfo

/**
 * uni-app x's real system info result has many more fields, such as screenWidth and osName.
 */
class GetSystemInfoResult(
    val statusBarHeight: Number,
    val platform: String?,
    val windowWidth: Number,
    val windowHeight: Number,
    val pixelRatio: Number,
)
