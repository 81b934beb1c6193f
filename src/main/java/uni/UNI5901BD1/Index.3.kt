package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.computed
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.console

var isLoaded = false

lateinit var runBlock1: Unit
    private set

lateinit var themes: UTSJSONObject
    private set

lateinit var currentThemeKey: Ref<String>
    private set

lateinit var currentMode: Ref<String>
    private set

lateinit var systemDark: Ref<Boolean>
    private set

lateinit var isDark: ComputedRef<Boolean>
    private set

lateinit var currentTheme: ComputedRef<UTSJSONObject>
    private set

lateinit var defaultConfig: AppConfig
    private set

lateinit var isLogin: Ref<Boolean>
    private set

lateinit var userInfo: Ref<UserInfoType>
    private set

lateinit var appConfig: Ref<AppConfig>
    private set

lateinit var SYSTEM_INFO_KEY: String
    private set

lateinit var userProfile: Ref<UserInfo>
    private set

lateinit var isUserLoggedIn: Ref<Boolean>
    private set

lateinit var readingHistory: Ref<UTSArray<HistoryItem>>
    private set

lateinit var bookshelf: Ref<UTSArray<BookshelfItem>>
    private set

lateinit var followCount: Ref<Number>
    private set

fun saveToStorage() {
			try {
				val themeData = _uO(
					"currentThemeKey" to currentThemeKey.value,
					"currentMode" to currentMode.value
				)
				console.log("保存主题数据:", JSON.stringify(themeData))
				uni_setStorageSync("theme_store", themeData)
				// 验证保存是否成功
				val verifyData = uni_getStorageSync("theme_store")
				console.log("验证保存的数据:", JSON.stringify(verifyData))
			} catch (e: Throwable) {
				console.warn("保存主题失败:", e)
			}
		}

fun loadFromStorage() {
			try {
				console.log("开始加载主题数据...")
				val data = uni_getStorageSync("theme_store")
				console.log("从存储读取的数据:", JSON.stringify(data))
				// The cast below needs an object; a missing or non-object value leaves both refs
				// untouched.
				if (data !== null && UTSAndroid.`typeof`(data) == "object") {
					val themeData = data as UTSJSONObject
					val key = themeData["currentThemeKey"] as String?
					val mode = themeData["currentMode"] as String?
					console.log("解析的主题键:", key, "模式:", mode)
					// A missing key keeps the current key, but the mode below is still reset to
					// "light".
					if (key !== null) {
						currentThemeKey.value = key
					}
					// 确保 mode 与 themeKey 一致
					if (key == "dark") {
						currentMode.value = "dark"
					} else {
						currentMode.value = "light"
					}
					console.log("加载后 currentThemeKey:", currentThemeKey.value, "currentMode:", currentMode.value)
				} else {
					console.log("存储中没有主题数据或数据格式不正确")
				}
			} catch (e: Throwable) {
				console.warn("加载主题失败:", e)
			}
		}

fun useThemeStore(): UTSJSONObject {
		return _uO(
			"init" to fun() {
				loadFromStorage()
				// The CSS is applied only after loading, so it reflects the stored theme, not the
				// default.
				updateCSSVariables(currentTheme.value)
			},
			"getIsDark" to fun(): Boolean {
				return isDark.value
			},
			"getCurrentTheme" to fun(): UTSJSONObject {
				return currentTheme.value
			},
			"getCurrentThemeKey" to fun(): String {
				return currentThemeKey.value
			},
			"getMode" to fun(): String {
				return currentMode.value
			},
			"setMode" to fun(newMode: String){
				// Only the mode changes here; loadFromStorage ignores the stored mode and derives
				// it from the key, so after a reload this choice reverts to "dark" or "light" by
				// key.
				currentMode.value = newMode
				saveToStorage()
				updateCSSVariables(currentTheme.value)
			},
			"setTheme" to fun(key: String){
				console.log("setTheme called with:", key)
				currentThemeKey.value = key
				// 确保 currentMode 与新主题同步
				if (key == "dark") {
					currentMode.value = "dark"
				} else {
					currentMode.value = "light"
				}
				console.log("After setTheme - currentThemeKey:", currentThemeKey.value, "currentMode:", currentMode.value)
				// saveToStorage catches its own errors, so the CSS update still runs when saving
				// fails.
				saveToStorage()
				updateCSSVariables(currentTheme.value)
			}
		)
	}

fun useAppStore(): UTSJSONObject {
		return _uO(
			"isLogin" to isLogin,
			"userInfo" to userInfo,
			"appConfig" to appConfig,
			"isAppDisabled" to computed(fun(): Boolean {
				return appConfig.value.isAppDisabled
			}),
			"disableMessage" to computed(fun(): String {
				return appConfig.value.disabledMessage
			}),
			"contactEmail" to computed(fun(): String {
				return appConfig.value.contactEmail
			}),
			"appVersion" to computed(fun(): String {
				return appConfig.value.version
			}),
			"appLogo" to computed(fun(): String {
				val logo = appConfig.value.logo
				// Any non-string logo, such as null, falls back to the bundled image.
				return if (UTSAndroid.`typeof`(logo) == "string") {
					logo as String
				} else {
					"/static/logo.png"
				}
			}),
			"appName" to computed(fun(): String {
				return appConfig.value.name
			}),
			"setLogin" to fun(status: Boolean){
				isLogin.value = status
			},
			"setUserInfo" to fun(info: UserInfoType){
				userInfo.value = info
			},
			"updateConfig" to fun(data: AppConfig){
				// Builds a fresh object and replaces the ref's value, so computed values above
				// re-run; fields in data override the current config.
				appConfig.value = UTSJSONObject.assign<AppConfig>(_uO(), appConfig.value, data) as AppConfig
			},
			"setSystemInfo" to fun(info: Any?){
				// Stored as a JSON string, not an object; readers must parse it.
				uni_setStorageSync(SYSTEM_INFO_KEY, JSON.stringify(info))
			}
		)
	}
