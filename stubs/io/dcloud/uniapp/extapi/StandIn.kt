// Stand-in for the uni-app x runtime: settings, the output line sink and the dialogs waiting for an
// answer from the host (modal, image picker).
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

object UniStandIn {
    /** Overrides set by the host; otherwise a system property, then an environment variable. */
    val settings = HashMap<String, String>()

    fun setting(name: String): String? = settings[name] ?: System.getProperty(name) ?: System.getenv(name)

    /** Receives every `[toast] …`-style line; prints to stdout when unset. */
    var sink: ((String) -> Unit)? = null

    fun emit(line: String) {
        val s = sink
        if (s != null) s(line) else println(line)
    }

    val openModals = ArrayDeque<ShowModalOptions>()
    val openImagePickers = ArrayDeque<ChooseImageOptions>()
    var loadingShown = false

    fun reset() {
        openModals.clear()
        openImagePickers.clear()
        loadingShown = false
    }
}
