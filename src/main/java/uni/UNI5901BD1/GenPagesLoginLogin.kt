/*
 * Renders the login page and runs its client-side flow: setup reads the user, theme and app stores
 * by string key, keeps the form in a reactive map and the rest in refs, and returns a render
 * function that redraws from them. The tab headers, the code button and the login button feed that
 * shared state into the package-level sendCode and handleLogin, and navigateAfterLogin is handed
 * to handleLogin to choose the page to open afterwards. On mount, a logged-in user gets a modal
 * that goes back on confirm; otherwise the page loads the status bar height, the logo, the login
 * types and the post-login target, in that order. The companion also holds the page's class styles
 * and its empty component options.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.options
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The class adds no members of its own; all behaviour sits in the companion object, whose setup
 * function takes the page instance and whose styles and option fields describe the page. The
 * constructor only forwards the instance and renderer to Page.
 */
open class GenPagesLoginLogin : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
	companion object {
		// Builds every ref, computed value and handler as locals, so they live on in the closures
		// of the returned render function and the hooks rather than in class fields. Order matters
		// here: the logo watcher and onMounted are registered during this call, and platformRef is
		// filled synchronously before visibleLoginTypes is first read by a render.
		var setup: (GenPagesLoginLogin) -> Any? = fun(__props: GenPagesLoginLogin): Any? {
			// The !! throws if no component instance is current, so this function must only be
			// invoked while the framework is setting the component up.
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesLoginLogin
			val _cache = __ins.renderCache
			// Each store is read below through string keys and casts; a key that is absent or
			// holds another type throws at the point of use, not here.
			val user = useUserStore()
			val theme = useThemeStore()
			val app = useAppStore()
			
			// 安全区域高度
			val statusBarHeight = ref<Number>(0)
			
			// 获取当前主题色
			val currentTheme = computed(fun(): UTSJSONObject {
				// Falls back to the built-in green palette when the store has no getCurrentTheme
				// entry (the nullable cast yields null) or when the lookup or the call throws. The
				// render reads primary, secondary, bgCard, bgPage, textPrimary, textSecondary,
				// textTertiary and border from whichever object comes back.
				try {
					val getCurrentTheme = theme["getCurrentTheme"] as (() -> UTSJSONObject)?
					if (getCurrentTheme != null) {
						return getCurrentTheme()
					}
				} catch (e: Throwable) {
					console.warn("获取主题失败:", e)
				}
				// 默认主题
				return _uO("primary" to "#4caf50", "secondary" to "#81c784", "accent" to "#a5d6a7", "bgPage" to "#f1f8e9", "bgCard" to "#ffffff", "textPrimary" to "#333333", "textSecondary" to "#666666", "textTertiary" to "#999999", "border" to "#e0e0e0", "name" to "绿色主题")
			}
			)
			
			// 从store获取方法
			val isLoggedIn = fun(): Boolean {
				// The non-null cast throws if the store lacks an isLoggedIn entry or it is not a
				// ComputedRef; onMounted calls this before it does anything else.
				return (user["isLoggedIn"] as ComputedRef<Boolean>).value
			}
			// setToken and setUserInfo are not called anywhere in this file; both are handed to
			// handleLogin so that it can write through the user store's setters.
			val setToken = fun(token: String){
				(user["setToken"] as (token: String) -> Unit)(token)
			}
			val setUserInfo = fun(info: UserInfo){
				(user["setUserInfo"] as (info: UserInfo) -> Unit)(info)
			}
			// Both getters are called from the render function, so the name and version lines
			// follow the app store's refs; a missing key throws during render.
			val getAppName = fun(): String {
				return (app["appName"] as Ref<String>).value
			}
			val getAppVersion = fun(): String {
				return (app["appVersion"] as Ref<String>).value
			}
			
			// 登录后跳转的地址
			val redirectUrl = ref("")
			// An exact match against the four listed paths uses reLaunch, any other non-empty
			// target uses redirectTo, and an empty target relaunches the index page. Example:
			// "/pages/profile/profile" relaunches, but "/pages/profile/profile?tab=1" is not an
			// exact match and goes through redirectTo.
			val navigateAfterLogin = fun() {
				val target = redirectUrl.value;
				if (target != null && target != "") {
					// 判断导航方式
					if (_uA("/pages/index/index", "/pages/category/category", "/pages/bookshelf/bookshelf", "/pages/profile/profile").includes(target)) {
						// 如果是tabbar页面，使用 reLaunch
						reLaunch(ReLaunchOptions(url = target));
					} else {
						// 如果不是tabbar页面，使用redirectTo
						redirectTo(RedirectToOptions(url = target));
					}
				} else {
					// 默认跳转到首页
					reLaunch(ReLaunchOptions(url = "/pages/index/index"));
				}
			}
			
			// Logo相关（从store获取）
			val logo = ref("/static/logo.png")
			// Returns the store's appLogo only when it is non-empty and differs from the bundled
			// default path. A missing or non-String store entry throws inside the try and also
			// ends at the default. Example: appLogo "" or "/static/logo.png" both yield
			// "/static/logo.png".
			val getLogo = fun(): String {
				try {
					val appLogo = (app["appLogo"] as Ref<String>).value
					console.log("store中的logo:", appLogo)
					if (appLogo != null && appLogo != "" && appLogo != "/static/logo.png") {
						return appLogo
					}
				} catch (e: Throwable) {
					console.warn("获取全局logo失败:", e)
				}
				return "/static/logo.png"
			}
			
			// 更新logo
			val updateLogo = fun(newLogo: String){
				console.log("更新logo:", newLogo)
				// This is the only line in the file that writes logo, and the image in the render
				// reads logo.value, so the shown logo changes only through updateLogo.
				logo.value = newLogo
			}
			// 监听appLogo变化
			val appLogo = app["appLogo"] as Ref<String>
			// Applies the same filter as getLogo, so when appLogo later becomes empty or the
			// default path, the logo already shown is kept rather than reset.
			val logoWatcher = fun(newVal: String){
				console.log("logo变化监听:", newVal)
				if (newVal != null && newVal != "" && newVal != "/static/logo.png") {
					updateLogo(newVal)
				}
			}
			// Registered during setup, so changes to appLogo before mount are caught as well;
			// onMounted then calls updateLogo(getLogo()) once more with the current store value.
			// The appLogo cast just above has no try around it, so setup needs the app store to
			// hold an appLogo ref.
			watch(appLogo, logoWatcher)
			
			// 登录方式
			val loginMode = ref("password") // password(密码登录) | phone(验证码登录)
			// Toggled by the eye icon in the password row; it switches that input between the
			// "text" and "password" types and the icon between "eye-off" and "eye".
			val showPassword = ref(false)
			
			// 倒计时相关
			val countdown = ref<Number>(0)
			// Holds the id of the last countdown interval.
			val timer = ref<Number?>(null)
			
			// 表单数据
			val formData = reactive(_uO("account" to "", "password" to "", "phone" to "", "code" to ""))
			
			// 支持的登录方式
			val loginTypes = ref(_uA(LoginTypeItem("wechat", "微信", "weixin", true), LoginTypeItem("qq", "QQ", "qq", true), LoginTypeItem("apple", "Apple", "apple", true)))
			
			// 平台信息（跨平台判断）
			val platformRef = ref("")
			
			// 使用同步API获取平台信息
			val getPlatform = fun(): String {
				// Assigned to platformRef once, while setup runs. A null platform becomes "",
				// which visibleLoginTypes handles like any value other than "ios", "android" or
				// "harmony".
				val systemInfo = getSystemInfoSync()
				return if (systemInfo.platform != null) {
					systemInfo.platform!!
				} else {
					""
				}
			}
			
			// 获取平台信息并更新
			platformRef.value = getPlatform()
			
			// 打印平台信息（用于调试）
			console.log("当前平台:", platformRef.value)
			
			// 登录类型图标和颜色配置
			val loginIconConfig = _uO("wechat" to _uO("name" to "微信", "icon" to "weixin", "style" to _uO("background" to "#07C160")), "qq" to _uO("name" to "QQ", "icon" to "qq", "style" to _uO("background" to "#12B7F5")), "weibo" to _uO("name" to "微博", "icon" to "weibo", "style" to _uO("background" to "#E6162D")), "apple" to _uO("name" to "Apple", "icon" to "person", "style" to _uO("background" to "#000000")))
			
			// 计算启用的登录类型（根据平台过滤）
			val visibleLoginTypes = computed(fun(): UTSArray<LoginTypeWithStyle> {
				// Recomputed from loginTypes and platformRef. Each enabled entry whose type is a
				// key of loginIconConfig becomes a LoginTypeWithStyle carrying its name, icon and
				// string style values, and the platform then decides which entries survive. With
				// the three default entries, "ios" keeps only apple, and "android" or "harmony"
				// keep wechat and qq. Any other value, including "", also keeps wechat and qq,
				// because there only apple is excluded.
				val result = UTSArray<LoginTypeWithStyle>()
				
				// Entries with enabled false, or with type "password" or "sms", are dropped before
				// any lookup, so every LoginTypeWithStyle built below carries enabled true.
				val enabledTypes = loginTypes.value.filter(fun(item: LoginTypeItem): Boolean {
					return item.enabled && item.type != "password" && item.type != "sms"
				}
				)
				
				// 打印调试信息
				console.log("启用的登录类型数量:", enabledTypes.length)
				console.log("当前平台:", platformRef.value)
				
				for(item in enabledTypes){
					// A null or non-string type becomes "", which is not a key of loginIconConfig,
					// so such an entry is skipped at the config check.
					val type = if (item.type != null && UTSAndroid.`typeof`(item.type) == "string") {
						item.type as String
					} else {
						""
					}
					
					// 打印当前处理的登录类型
					console.log("处理登录类型:", type, "原始type:", JSON.stringify(item.type))
					
					// Types other than "wechat", "qq", "weibo" and "apple" have no config and are
					// left out even when they are enabled.
					val config = loginIconConfig[type] as UTSJSONObject?
					
					if (config != null) {
						// 从配置中复制字符串类型的样式属性
						val styleMap = Map<String, String>()
						
						val styleValue = config["style"]
						// Only a style value that is an object is read; otherwise styleMap stays
						// empty and the icon circle gets no inline background.
						if (styleValue != null && UTSAndroid.`typeof`(styleValue) == "object") {
							val baseStyle = styleValue as UTSJSONObject
							
							// Only these keys are copied, and only when their value is a string.
							val styleProps = _uA("width", "height", "background", "backgroundColor", "color", "fontSize", "borderRadius", "padding", "margin")
							// Copies only the listed properties, and only those whose value is a
							// string, so numeric or nested values are skipped. With the shipped
							// config, wechat yields {background: "#07C160"}.
							for(propName in styleProps){
								val prop = baseStyle[propName]
								if (prop != null && UTSAndroid.`typeof`(prop) == "string") {
									styleMap[propName] = prop as String
								}
							}
						}
						
						// The as String casts throw if name or icon holds a non-string; the
						// shipped config has strings for all four types, and a missing name or
						// icon gives "".
						val displayName = if (config["name"] != null) {
							config["name"] as String
						} else {
							""
						}
						val iconName = if (config["icon"] != null) {
							config["icon"] as String
						} else {
							""
						}
						
						val loginTypeWithStyle = LoginTypeWithStyle(type, displayName, iconName, item.enabled, styleMap)
						// 添加详细的类型检查日志
						console.log("处理登录类型:", type, "includes测试 - wechat:", type.includes("wechat"), "qq:", type.includes("qq"), "apple:", type.includes("apple"))
						// includes is a substring test, so any type containing "apple" counts as
						// apple here. Since only the four config keys reach this point, each
						// branch in practice compares whole names.
						if (platformRef.value == "ios") {
							// iOS平台：只显示Apple登录
							if (type.includes("apple")) {
								result.push(loginTypeWithStyle)
							}
						} else if (platformRef.value == "android" || platformRef.value == "harmony") {
							// 安卓和鸿蒙平台：显示微信和QQ登录
							if (type.includes("wechat") || type.includes("qq")) {
								result.push(loginTypeWithStyle)
							}
						} else {
							// 其他平台：显示除Apple外的登录方式
							if (!type.includes("apple")) {
								result.push(loginTypeWithStyle)
							}
						}
					}
				}
				// The order follows loginTypes, so the icons appear in that array's order.
				return result
			}
			)
			
			// 获取支持的登录类型
			val fetchSupportedLoginTypes = fun(): UTSPromise<Unit> {
				// The local val shares its name with the package-level function, so the call is
				// package-qualified to reach that function instead of this wrapper. The loginTypes
				// ref itself is passed, not its value, which lets the callee assign a new list
				// that visibleLoginTypes then picks up.
				return wrapUTSPromise {
					uni.UNI5901BD1.fetchSupportedLoginTypes(loginTypes)
				}
			}
			
			// 发送验证码
			val sendCodeAction = fun(): UTSPromise<Unit> {
				return wrapUTSPromise {
					// sendCode gets the countdown and timer refs and the shared formData. The
					// render shows "Ns" and the grey style whenever countdown is above zero, but
					// it binds the click handler regardless of countdown, so any limit on repeat
					// taps is up to sendCode.
					sendCode(countdown, formData, timer)
				}
			}
			
			// 登录处理
			val handleLoginAction = fun(): UTSPromise<Unit> {
				return wrapUTSPromise {
					// handleLogin receives the mode ref and the same formData the inputs write to,
					// so the fields of both modes are available to it; the two store setters and
					// navigateAfterLogin are the callbacks it is given.
					handleLogin(loginMode, formData, setToken, setUserInfo, navigateAfterLogin)
				}
			}
			
			// 显示微信登录提示
			val showWechatTip = fun(){
				// None of the third-party handlers in this file starts a login; each only shows a
				// toast.
				showToast(ShowToastOptions(title = "请在APP中使用微信登录", icon = "none"))
			}
			
			// 显示QQ登录提示
			val showQqTip = fun(){
				showToast(ShowToastOptions(title = "请在APP中使用QQ登录", icon = "none"))
			}
			
			// 显示Apple登录提示
			val showAppleTip = fun(){
				showToast(ShowToastOptions(title = "请在iOS APP中使用Apple登录", icon = "none"))
			}
			
			// 显示微博登录提示
			val showWeiboTip = fun(){
				showToast(ShowToastOptions(title = "请在APP中使用微博登录", icon = "none"))
			}
			
			// 处理第三方登录点击
			val onLoginType = fun(type: String){
				// Called from each visible entry's click with that entry's type; types other than
				// the four keys get the generic unsupported toast.
				when (type) {
					"wechat" -> showWechatTip()
					"qq" -> showQqTip()
					"apple" -> showAppleTip()
					"weibo" -> showWeiboTip()
					else -> showToast(ShowToastOptions(title = "该登录方式暂不支持", icon = "none"))
				}
			}
			
			// 导航相关函数
			val navigateToRegister = fun(){
				// navigateTo keeps this page on the stack beneath the register page, unlike the
				// redirectTo and reLaunch used after login.
				navigateTo(NavigateToOptions(url = "/pages/register/register"))
			}
			
			val showDevelopingTip = fun(){
				// Bound to the forgot-password link; it only shows a toast.
				showToast(ShowToastOptions(title = "功能开发中", icon = "none"))
			}
			
			val navigateBackAction = fun(){
				// Bound to the fixed back button in the header; the already-logged-in modal in
				// onMounted makes the same navigateBack call directly.
				navigateBack(null)
			}
			
			// 获取登录方式对应的图标路径
			val iconFor = fun(type: String): String {
				// Unknown types fall back to the apple icon path. In the render, this function is
				// reached only for a type outside the four keys that have fixed images.
				val iconMap = _uO("wechat" to "/static/icons/wechat.svg", "qq" to "/static/icons/qq.svg", "weibo" to "/static/icons/weibo.svg", "apple" to "/static/icons/apple.svg")
				return (iconMap[type] as String?) ?: "/static/icons/apple.svg"
			}
			
			// 统一获取存储的登录跳转URL
			val getRedirectFromStorage = fun(){
				// A stored value wins over the page's "redirect" query option. It is read, kept in
				// redirectUrl and removed from storage at once, so it applies to one login only.
				// Example: storage holds "/pages/bookshelf/bookshelf" and the page was opened with
				// redirect=/pages/profile/profile; the bookshelf path is used and the query option
				// is never read.
				try {
					val redirect = getStorageSync("login_redirect_url")
					if (redirect != null && redirect != "") {
						// A non-String stored value makes this cast throw before the removal, so
						// the catch logs it, the stored value stays in place and the lookup
						// continues with the page options.
						redirectUrl.value = redirect as String
						// 获取后立即清除，避免影响下次登录
						removeStorageSync("login_redirect_url")
						return
					}
				} catch (e: Throwable) {
					console.error("获取存储的来路信息失败:", e)
				}
				// 如果存储中没有，尝试从页面参数获取
				val pages = getCurrentPages()
				// The last entry of getCurrentPages is the page on top of the stack, and its
				// options map holds the query it was opened with. A missing "redirect" leaves
				// redirectUrl at "", which sends navigateAfterLogin to the index page.
				if (pages.length > 0) {
					val currentPage = pages[pages.length - 1]
					val onLoadOptions = currentPage.options
					if (onLoadOptions != null) {
						val redirect2 = onLoadOptions["redirect"]
						if (redirect2 != null) {
							redirectUrl.value = redirect2
						}
					}
				}
			}
			
			// 生命周期
			onMounted(fun(){
				// The early return skips every later step, so a logged-in user never triggers the
				// login-type fetch or the redirect lookup. The modal has no cancel button and goes
				// back on confirm.
				if (isLoggedIn()) {
					showModal(ShowModalOptions(title = "提示", content = "您已登录，无需重复登录", showCancel = false, confirmText = "确定", success = fun(_: UniShowModalResult){
						navigateBack(null)
					}
					))
					return
				}
				// 获取状态栏高度，优先从storage获取
				val systemInfo = getStorageSync("systemInfo")
				// Prefers a cached "systemInfo" entry, read as a JSON string whose statusBarHeight
				// must be a number; the system is queried only when nothing is cached. The render
				// later uses the value with an rpx suffix.
				if (systemInfo != null && systemInfo != "") {
					val info = JSON.parse(systemInfo as String) as UTSJSONObject
					statusBarHeight.value = info["statusBarHeight"] as Number
				} else {
					val sys = getSystemInfoSync()
					statusBarHeight.value = sys.statusBarHeight as Number
				}
				// 更新logo
				updateLogo(getLogo())
				// 获取支持的登录方式
				fetchSupportedLoginTypes()
				// 获取登录后跳转的URL
				getRedirectFromStorage()
			}
			)
			// Called for each render. Every ref read here (theme, mode, form fields, countdown,
			// logo, visible types) becomes a dependency, so a change to any of them redraws the
			// page.
			return fun(): Any? {
				val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
				// The page background is a 135-degree gradient from the current theme's primary
				// color to its secondary color; the login button further down uses the same pair.
				return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + currentTheme.value["primary"].toString(10) + ", " + currentTheme.value["secondary"].toString(10) + ")"))), _uA(
					_cE("view", _uM("class" to "back-button-fixed", "style" to _nS(_uM("marginTop" to (if (statusBarHeight.value > 0) {
						// Example: a statusBarHeight of 24 gives "24rpx"; 0, the initial value
						// before mount fills it, gives "10px".
						statusBarHeight.value + "rpx"
					} else {
						"10px"
					}
					))), "onClick" to navigateBackAction), _uA(
						_cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to "#fff"))
					), 4),
					_cE("view", _uM("class" to "header-decoration"), _uA(
						_cE("view", _uM("class" to "circle circle-1")),
						_cE("view", _uM("class" to "circle circle-2")),
						_cE("view", _uM("class" to "circle circle-3"))
					)),
					_cE("view", _uM("class" to "logo-section"), _uA(
						_cE("view", _uM("class" to "logo", "style" to _nS(_uM("boxShadow" to "0 8rpx 32rpx rgba(0, 0, 0, 0.15)"))), _uA(
							_cE("image", _uM("class" to "logo-image", "src" to logo.value, "mode" to "aspectFit"), null, 8, _uA(
								"src"
							))
						), 4),
						_cE("text", _uM("class" to "app-name"), _tD(getAppName()), 1),
						_cE("text", _uM("class" to "app-slogan"), "版本 " + _tD(getAppVersion()), 1)
					)),
					_cE("view", _uM("class" to "form-section", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgCard"]))), _uA(
						_cE("view", _uM("class" to "login-tabs"), _uA(
							_cE("view", _uM("class" to _nC(_uA(
								"tab-item",
								_uM("active" to (loginMode.value == "password"))
							)), "onClick" to fun(){
								// Switching tabs changes only loginMode. formData keeps the fields
								// of both modes, so text typed in one form is still there after
								// switching back.
								loginMode.value = "password"
							}), _uA(
								_cE("text", _uM("style" to _nS(_uM("color" to if (loginMode.value == "password") {
									currentTheme.value["primary"]
								} else {
									currentTheme.value["textTertiary"]
								}))), "密码登录", 4)
							), 10, _uA(
								"onClick"
							)),
							_cE("view", _uM("class" to _nC(_uA(
								"tab-item",
								_uM("active" to (loginMode.value == "phone"))
							)), "onClick" to fun(){
								loginMode.value = "phone"
							}), _uA(
								_cE("text", _uM("style" to _nS(_uM("color" to if (loginMode.value == "phone") {
									currentTheme.value["primary"]
								} else {
									currentTheme.value["textTertiary"]
								}))), "验证码登录", 4)
							), 10, _uA(
								"onClick"
							))
						)),
						if (loginMode.value == "password") {
							// Keys 0 and 1 tell the two mutually exclusive forms apart when the
							// mode changes.
							_cE("view", _uM("key" to 0, "class" to "login-form"), _uA(
								_cE("view", _uM("class" to "input-item", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
									_cV(_component_icon_font, _uM("name" to "user", "size" to "24", "color" to currentTheme.value["textTertiary"]), null, 8, _uA(
										"color"
									)),
									_cE("input", _uM("modelValue" to formData["account"], "onInput" to fun(event: UniInputEvent){
										// Each input writes its value into formData on every input
										// event and reads it back as modelValue, so formData is
										// the one copy that handleLogin and sendCode receive.
										formData["account"] = event.detail.value
									}, "type" to "text", "placeholder" to "请输入用户名或邮箱", "class" to "input-field", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), null, 44, _uA(
										"modelValue",
										"onInput"
									))
								), 4),
								_cE("view", _uM("class" to "input-item", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
									_cV(_component_icon_font, _uM("name" to "lock", "size" to "24", "color" to currentTheme.value["textTertiary"]), null, 8, _uA(
										"color"
									)),
									_cE("input", _uM("modelValue" to formData["password"], "onInput" to fun(event: UniInputEvent){
										// The input's type follows showPassword, so the same field
										// either shows or masks the password.
										formData["password"] = event.detail.value
									}, "type" to if (showPassword.value) {
										"text"
									} else {
										"password"
									}
									, "placeholder" to "请输入密码", "class" to "input-field", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"]))), null, 44, _uA(
										"modelValue",
										"onInput",
										"type"
									)),
									_cV(_component_icon_font, _uM("name" to if (showPassword.value) {
										"eye-off"
									} else {
										"eye"
									}
									, "size" to "24", "color" to currentTheme.value["textTertiary"], "onClick" to fun(){
										showPassword.value = !showPassword.value
									}), null, 8, _uA(
										"name",
										"color",
										"onClick"
									))
								), 4)
							))
						} else {
							_cE("view", _uM("key" to 1, "class" to "login-form"), _uA(
								_cE("view", _uM("class" to "input-item", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
									_cV(_component_icon_font, _uM("name" to "phone", "size" to "24", "color" to currentTheme.value["textTertiary"]), null, 8, _uA(
										"color"
									)),
									_cE("input", _uM("modelValue" to formData["phone"], "onInput" to fun(event: UniInputEvent){
										// maxlength caps the phone number at 11 characters, and
										// the code input below caps the code at 6.
										formData["phone"] = event.detail.value
									}, "type" to "number", "placeholder" to "请输入手机号", "class" to "input-field", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"])), "maxlength" to "11"), null, 44, _uA(
										"modelValue",
										"onInput"
									))
								), 4),
								_cE("view", _uM("class" to "input-item", "style" to _nS(_uM("backgroundColor" to currentTheme.value["bgPage"]))), _uA(
									_cV(_component_icon_font, _uM("name" to "message-circle", "size" to "24", "color" to currentTheme.value["textTertiary"]), null, 8, _uA(
										"color"
									)),
									_cE("input", _uM("modelValue" to formData["code"], "onInput" to fun(event: UniInputEvent){
										formData["code"] = event.detail.value
									}, "type" to "number", "placeholder" to "请输入验证码", "class" to "input-field", "style" to _nS(_uM("color" to currentTheme.value["textPrimary"])), "maxlength" to "6"), null, 44, _uA(
										"modelValue",
										"onInput"
									)),
									_cE("view", _uM("class" to _nC(_uA(
										"code-btn",
										_uM("disabled" to (countdown.value > 0))
									)), "style" to _nS(_uM("backgroundColor" to if (countdown.value > 0) {
										// While counting down, the button uses the tertiary text
										// color and no shadow; otherwise it uses the primary color
										// and the --shadow-primary variable.
										currentTheme.value["textTertiary"]
									} else {
										currentTheme.value["primary"]
									}
									, "boxShadow" to if (countdown.value > 0) {
										"none"
									} else {
										"var(--shadow-primary)"
									}
									)), "onClick" to sendCodeAction), _uA(
										_cE("text", _uM("class" to "code-btn-text"), _tD(if (countdown.value > 0) {
											// Example: a countdown of 42 shows "42s"; at 0 the
											// label goes back to the get-code text.
											countdown.value.toString(10) + "s"
										} else {
											"获取验证码"
										}
										), 1)
									), 6)
								), 4),
								_cE("text", _uM("class" to "phone-tips", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), "未注册手机号验证后将自动创建账号", 4)
							))
						}
						, _cE("button", _uM("class" to "login-btn", "style" to _nS(_uM("background" to "linear-gradient(135deg, " + currentTheme.value["primary"].toString(10) + ", " + currentTheme.value["secondary"].toString(10) + ")", "boxShadow" to "var(--shadow-primary)")), "onClick" to handleLoginAction), _tD(if (loginMode.value == "password") {
							"登 录"
						} else {
							"登录 / 注册"
						}
						), 5),
						_cE("view", _uM("class" to "options-row"), _uA(
							_cE("text", _uM("class" to "option-text", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"])), "onClick" to navigateToRegister), "注册账号", 4),
							_cE("text", _uM("class" to "option-text", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"])), "onClick" to showDevelopingTip), "忘记密码", 4)
						)),
						_cE("view", _uM("class" to "third-party-section"), _uA(
							_cE("text", _uM("class" to "divider-text"), "其他登录方式"),
							_cE("view", _uM("class" to "line", "style" to _nS(_uM("backgroundColor" to currentTheme.value["border"]))), null, 4),
							if (visibleLoginTypes.value.length > 0) {
								// Shown only when at least one type survives visibleLoginTypes;
								// otherwise the text at the end of this section takes its place.
								_cE("view", _uM("key" to 0, "class" to "third-party-icons"), _uA(
									_cE(Fragment, null, RenderHelpers.renderList(visibleLoginTypes.value, fun(loginType: LoginTypeWithStyle, __key: Number, __index: Number, _cached: Any?): Any {
										// Entries are keyed by type, so two entries with the same
										// type would share a key.
										return _cE("view", _uM("key" to loginType.type, "class" to "third-item", "onClick" to fun(){
											onLoginType(loginType.type)
										}), _uA(
											_cE("view", _uM("class" to _nC(_uA("third-icon", loginType.type)), "style" to _nS(loginType.style)), _uA(
												if (loginType.type == "wechat") {
													// Known types get a fixed image path, and only apple
													// uses the smaller apple-icon class (44rpx, against
													// 56rpx for the others).
													_cE("view", _uM("key" to 0, "class" to "icon-wrapper"), _uA(
														_cE("image", _uM("class" to "third-party-icon-img", "src" to "/static/icons/wechat.svg", "mode" to "aspectFit"))
													))
												} else {
													if (loginType.type == "qq") {
														_cE("view", _uM("key" to 1, "class" to "icon-wrapper"), _uA(
															_cE("image", _uM("class" to "third-party-icon-img", "src" to "/static/icons/qq.svg", "mode" to "aspectFit"))
														))
													} else {
														if (loginType.type == "weibo") {
															_cE("view", _uM("key" to 2, "class" to "icon-wrapper"), _uA(
																_cE("image", _uM("class" to "third-party-icon-img", "src" to "/static/icons/weibo.svg", "mode" to "aspectFit"))
															))
														} else {
															if (loginType.type == "apple") {
																_cE("view", _uM("key" to 3, "class" to "icon-wrapper"), _uA(
																	_cE("image", _uM("class" to "apple-icon", "src" to "/static/icons/apple.svg", "mode" to "aspectFit"))
																))
															} else {
																// Reached only for a type outside the four keys,
																// where iconFor supplies the path.
																_cE("view", _uM("key" to 4, "class" to "icon-wrapper"), _uA(
																	_cE("image", _uM("class" to "third-party-icon-img", "src" to iconFor(loginType.type), "mode" to "aspectFit"), null, 8, _uA(
																		"src"
																	))
																))
															}
														}
													}
												}
											), 6),
											_cE("text", _uM("class" to "third-name", "style" to _nS(_uM("color" to currentTheme.value["textSecondary"]))), _tD(loginType.name), 5)
										), 8, _uA(
											"onClick"
										))
									}), 128)
								))
							} else {
								// Shown when visibleLoginTypes is empty, for example on "ios" when
								// no enabled apple entry is present.
								_cE("text", _uM("key" to 1, "class" to "no-login-types", "style" to _nS(_uM("color" to currentTheme.value["textTertiary"]))), "暂无其他登录方式", 4)
							}
						))
					), 4)
				), 4)
			}
		}
		
		// Built once, on first access, from styles0; later reads return the same map.
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
			_nCS(_uA(styles0))
		}
		
		// A getter, so each read builds a new map; in this file it is read only by the lazy styles
		// above.
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// These class rules hold fixed green values that do not depend on currentTheme.
				// The render sets many colors inline from the theme, but rules it does not
				// override, such as the #4caf50 underline under the active tab, stay green under
				// every theme. The tab-item entry is keyed by selector suffix, with "" for the
				// base class and ".active::after" for the active indicator, and "@TRANSITION"
				// repeats the transition settings of four classes.
				return _uM(
					"theme-vars" to _pS(_uM("--primary-color" to "#4caf50", "--secondary-color" to "#81c784", "--accent-color" to "#a5d6a7", "--dark-color" to "#2e7d32", "--light-color" to "#e8f5e9", "--bg-page" to "#f1f8e9", "--bg-card" to "#FFFFFF", "--border-color" to "#e0e0e0", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--shadow-sm" to "0 2rpx 12rpx rgba(0, 0, 0, 0.08)", "--shadow-md" to "0 4rpx 20rpx rgba(0, 0, 0, 0.12)", "--shadow-lg" to "0 8rpx 40rpx rgba(0, 0, 0, 0.16)", "--shadow-primary" to "0 4rpx 20rpx rgba(76, 175, 80, 0.3)")),
					"image-placeholder" to _pS(_uM("backgroundColor" to "#f0f0f0", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "color" to "#999999")),
					"card" to _pS(_uM("backgroundColor" to "var(--bg-card)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "boxShadow" to "var(--shadow-sm)", "overflow" to "hidden")),
					"card-lg" to _pS(_uM("borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "boxShadow" to "var(--shadow-md)")),
					"btn-primary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, var(--primary-color), color-mix(in srgb, var(--primary-color) 80%, #000))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "24rpx", "paddingRight" to "48rpx", "paddingBottom" to "24rpx", "paddingLeft" to "48rpx", "fontSize" to "30rpx", "fontWeight" to "normal", "boxShadow" to "0 4rpx 20rpx rgba(76, 175, 80, 0.3)", "transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease")),
					"btn-secondary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, var(--secondary-color), color-mix(in srgb, var(--secondary-color) 80%, #000))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "24rpx", "paddingRight" to "48rpx", "paddingBottom" to "24rpx", "paddingLeft" to "48rpx", "fontSize" to "30rpx", "fontWeight" to "normal", "boxShadow" to "0 4rpx 20rpx rgba(129, 199, 132, 0.3)")),
					"btn-outline" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)", "color" to "var(--primary-color)", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--primary-color)", "borderRightColor" to "var(--primary-color)", "borderBottomColor" to "var(--primary-color)", "borderLeftColor" to "var(--primary-color)", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "22rpx", "paddingRight" to "46rpx", "paddingBottom" to "22rpx", "paddingLeft" to "46rpx", "fontSize" to "30rpx")),
					"btn-sm" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "fontSize" to "26rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx")),
					"tag" to _pS(_uM("display" to "flex", "alignItems" to "center", "paddingTop" to "8rpx", "paddingRight" to "20rpx", "paddingBottom" to "8rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "fontSize" to "24rpx", "backgroundColor" to "var(--bg-page)", "color" to "var(--text-secondary)")),
					"tag-primary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, rgba(76, 175, 80, 0.15), rgba(76, 175, 80, 0.05))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "var(--primary-color)", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(76,175,80,0.3)", "borderRightColor" to "rgba(76,175,80,0.3)", "borderBottomColor" to "rgba(76,175,80,0.3)", "borderLeftColor" to "rgba(76,175,80,0.3)")),
					"tag-accent" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, rgba(255, 230, 109, 0.2), rgba(255, 230, 109, 0.05))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#E6A700")),
					"badge" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "minWidth" to "32rpx", "height" to "32rpx", "paddingTop" to 0, "paddingRight" to "12rpx", "paddingBottom" to 0, "paddingLeft" to "12rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "fontSize" to "20rpx", "backgroundImage" to "linear-gradient(135deg, var(--primary-color), color-mix(in srgb, var(--primary-color) 85%, #000))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#ffffff", "boxShadow" to "0 2rpx 8rpx rgba(76, 175, 80, 0.4)")),
					"divider" to _pS(_uM("height" to "1rpx", "backgroundImage" to "linear-gradient(90deg, transparent, var(--border-color), transparent)", "backgroundColor" to "rgba(0,0,0,0)", "marginTop" to "24rpx", "marginRight" to 0, "marginBottom" to "24rpx", "marginLeft" to 0)),
					"divider-text" to _pS(_uM("display" to "flex", "alignItems" to "center", "marginTop" to "32rpx", "marginRight" to 0, "marginBottom" to "40rpx", "marginLeft" to 0, "fontSize" to "30rpx", "color" to "#666666", "textAlign" to "center")),
					"divider-text-inner" to _pS(_uM("paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "color" to "var(--text-tertiary)", "fontSize" to "24rpx")),
					"gradient-primary" to _pS(_uM("backgroundImage" to "linear-gradient(135deg, var(--primary-color), color-mix(in srgb, var(--primary-color) 70%, var(--secondary-color)))", "backgroundColor" to "rgba(0,0,0,0)")),
					"gradient-header" to _pS(_uM("backgroundImage" to "linear-gradient(180deg, var(--primary-color) 0%, color-mix(in srgb, var(--primary-color) 60%, #fff) 100%)", "backgroundColor" to "rgba(0,0,0,0)")),
					"theme-text" to _pS(_uM("color" to "var(--primary-color)")),
					"theme-text-secondary" to _pS(_uM("color" to "var(--secondary-color)")),
					"theme-bg" to _pS(_uM("backgroundColor" to "var(--primary-color)")),
					"theme-bg-light" to _pS(_uM("backgroundColor" to "rgba(76,175,80,0.1)")),
					"theme-border" to _pS(_uM("borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--primary-color)", "borderRightColor" to "var(--primary-color)", "borderBottomColor" to "var(--primary-color)", "borderLeftColor" to "var(--primary-color)")),
					"transition-all" to _pS(_uM("transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease")),
					"hover-scale" to _pS(_uM("transitionProperty" to "transform", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "transform:active" to "scale(0.96)")),
					"hover-opacity" to _pS(_uM("transitionProperty" to "opacity", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease", "opacity:active" to 0.7)),
					"safe-area-bottom" to _pS(_uM("paddingBottom" to "20rpx")),
					"safe-area-top" to _pS(_uM("paddingTop" to "20rpx")),
					"scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column")),
					"back-button-fixed" to _pS(_uM("position" to "fixed", "top" to "60rpx", "left" to "30rpx", "width" to "56rpx", "height" to "56rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "backgroundImage" to "none", "backgroundColor" to "rgba(255,255,255,0.2)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 100)),
					"header-decoration" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "400rpx")),
					"circle" to _pS(_uM("position" to "absolute", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "backgroundImage" to "none", "backgroundColor" to "rgba(255,255,255,0.1)")),
					"circle-1" to _pS(_uM("width" to "300rpx", "height" to "300rpx", "top" to "-100rpx", "right" to "-50rpx")),
					"circle-2" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "top" to "50rpx", "left" to "-50rpx")),
					"circle-3" to _pS(_uM("width" to "150rpx", "height" to "150rpx", "top" to "150rpx", "right" to "100rpx")),
					"logo-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "120rpx", "marginBottom" to "60rpx")),
					"logo" to _pS(_uM("width" to "160rpx", "height" to "160rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "30rpx")),
					"logo-image" to _pS(_uM("width" to "80%", "height" to "80%", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
					"app-name" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "color" to "#ffffff", "marginBottom" to "10rpx")),
					"app-slogan" to _pS(_uM("fontSize" to "28rpx", "color" to "rgba(255,255,255,0.9)")),
					"form-section" to _pS(_uM("height" to "100%", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "80rpx", "paddingLeft" to "40rpx")),
					"login-tabs" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "marginBottom" to "40rpx")),
					"tab-item" to _uM("" to _uM("paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "fontSize" to "30rpx", "position" to "relative"), ".active::after" to _uM("position" to "absolute", "bottom" to 0, "left" to "50%", "transform" to "translateX(-50%)", "width" to "40rpx", "height" to "4rpx", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx", "backgroundImage" to "none", "backgroundColor" to "#4caf50")),
					"login-form" to _pS(_uM("marginBottom" to "40rpx")),
					"input-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "20rpx")),
					"input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "marginLeft" to "16rpx")),
					"code-btn" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to "24rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
					"code-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")),
					"phone-tips" to _pS(_uM("fontSize" to "24rpx", "marginTop" to "10rpx")),
					"login-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "textAlign" to "center", "color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
					"options-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "marginTop" to "40rpx", "marginRight" to 0, "marginBottom" to "40rpx", "marginLeft" to 0)),
					"option-text" to _pS(_uM("fontSize" to "28rpx")),
					"third-party-section" to _pS(_uM("marginTop" to "20rpx")),
					"line" to _pS(_uM("width" to "100%", "height" to "1rpx", "marginBottom" to "40rpx")),
					"third-party-icons" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center")),
					"third-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to 0, "marginRight" to "30rpx", "marginBottom" to 0, "marginLeft" to "30rpx")),
					"third-icon" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "16rpx")),
					"apple-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")),
					"third-party-icon-img" to _pS(_uM("width" to "56rpx", "height" to "56rpx")),
					"icon-wrapper" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
					"third-name" to _pS(_uM("fontSize" to "24rpx")),
					"@TRANSITION" to _uM("btn-primary" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "transition-all" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "hover-scale" to _uM("property" to "transform", "duration" to "0.2s", "timingFunction" to "ease"), "hover-opacity" to _uM("property" to "opacity", "duration" to "0.2s", "timingFunction" to "ease"))
				)
			}
		
		// The page declares no props, emitted events, injections or local components, and
		// inheritAttrs stays true; icon-font is resolved by name inside the render instead of
		// being listed here.
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys = UTSArray<String>()
		var components = _uM<String, CreateVueComponent>()
	}
}
