/*
 * Runs the app's launch work in its constructor and carries no style rules of its own, so every
 * page and component supplies its own styles.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.Map
import io.dcloud.uts._uM

/**
 * The app itself. It is built once, when the app is mounted, so its constructor is the app launch.
 */
open class GenApp : VueComponent {
    @Suppress("UNCHECKED_CAST")
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // Restores the stored theme, fetches the app config (not awaited) and stores the system
        // info under "systemInfo", where the pages read the status bar height.
        (useThemeStore()["init"] as () -> Unit)()
        fetchAppConfig()
        (useAppStore()["setSystemInfo"] as (Any?) -> Unit)(getSystemInfoSync())
    }
    companion object {
        /**
         * Empty, so the app adds no style rules; the pages and components shown here each build
         * their own.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> = _uM()
    }
}
