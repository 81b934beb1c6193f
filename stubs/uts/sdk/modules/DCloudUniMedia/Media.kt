// Stand-in for the uni-app x runtime: image picker options and result (module DCloudUniMedia).
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.UTSArray

/**
 * Unlike uni-app x's ChooseImageOptions, this takes no fail or complete callback.
 */
class ChooseImageOptions(
    val count: Number? = null,
    val sizeType: UTSArray<String>? = null,
    val sourceType: UTSArray<String>? = null,
    val success: ((ChooseImageSuccess) -> Unit)? = null,
)

class ChooseImageTempFile(val path: String, val size: Number)

class ChooseImageSuccess(val tempFilePaths: UTSArray<String>, val tempFiles: UTSArray<ChooseImageTempFile>?)
