/*
 * Overrides AppConfig properties with fixed app metadata: name, appid, version name and code,
 * compiler version and splash screen options.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uts.Map
import io.dcloud.uts._uM

open class UniAppConfig : AppConfig() {
    override var name: String = "飞鸟漫画"
    override var appid: String = "__UNI__APPID"
    override var versionName: String = "1.0.0"
    override var versionCode: String = "100"
    override var uniCompilerVersion: String = "5.07"
    /**
     * The splash options are a one-entry map built with _uM, which sets autoClose to onShow.
     */
    override var splashScreen: Map<String, Any?>? = _uM("autoClose" to "onShow")
}
