/*
 * Builds the profile editing page, where the user can change the avatar and nickname and bind or
 * unbind a phone number and an email address. The setup function reads the user's data and bound
 * states from the user store through string-keyed lookups, and keeps local reactive forms,
 * countdown refs, flag boxes and timer boxes. It returns a render function that rebuilds the view
 * tree from that state. Each button handler wraps a package-level suspend function of the same
 * purpose in a promise and hands it these state objects plus the updateUserInfo callback. The
 * network and store work happens in those helpers, while the state they change lives here. The
 * companion object also holds the page's class styles, normalized lazily, and empty component
 * metadata.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.hideKeyboard as uni_hideKeyboard
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast

import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component for the profile screen; all its behaviour comes from the companion's setup
 * function and styles, and the class adds only a constructor.
 */
open class GenPagesProfileEdit : Page {
    /**
     * Hands the component instance and the optional renderer name straight to the Page base class.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. Every val declared below is captured by the render function
        // returned at the end, so the forms, refs and boxes persist across re-renders and stay
        // private to this page instance.
        var setup: (__props: GenPagesProfileEdit) -> Any? = fun(__props: GenPagesProfileEdit): Any? {
    // The not-null assertion throws if setup is ever invoked outside an active component setup,
    // because there is then no current instance.
    val __ins = getCurrentInstance()!!
    val _ctx = __ins.proxy as GenPagesProfileEdit
    val _cache = __ins.renderCache
    // 用户状态管理
    val store = useUserStore()
    
    // 主题状态管理 - 获取主题色
    val themeStore = useThemeStore()
    
    // 获取主题色 - 每次调用都从主题 store 读取
    val getCurrentTheme = fun(): UTSJSONObject {
        // Looks up the store's getCurrentTheme entry by key and casts it to a no-argument
        // function. If the key is missing or holds another type, the cast throws instead of
        // falling back to a default theme.
        val getTheme = (themeStore as UTSJSONObject)["getCurrentTheme"] as () -> UTSJSONObject
        // The theme is fetched anew on every call rather than cached here; caching happens only
        // through the themeColors computed below.
        return getTheme()
    }
    
    // 更新用户信息的辅助函数
    val updateUserInfo = fun(partialInfo: UTSJSONObject) {
        console.log("=== callUpdateUserInfo 开始 ===")
        console.log("partialInfo:", JSON.stringify(partialInfo))
        console.log("partialInfo type:", UTSAndroid.`typeof`(partialInfo))
        
        // 从 store 中获取 updateUserInfo 函数
        val storeObj = store as UTSJSONObject
        console.log("store type:", UTSAndroid.`typeof`(storeObj))
        // Casts the store's updateUserInfo entry to a one-argument function. This local wrapper is
        // the callback that the avatar, bind, unbind and save helpers receive, so all of them
        // write back to the store through this one path.
        val updateFunc = storeObj["updateUserInfo"] as (info: UTSJSONObject) -> Unit
        console.log("updateFunc type:", UTSAndroid.`typeof`(updateFunc))
        console.log("=== 准备调用 updateFunc ===")
        // Hands the partial object over as is; merging it into the existing user data is left to
        // the store function.
        updateFunc(partialInfo)
        console.log("=== callUpdateUserInfo 结束 ===")
    }
    
    // 获取显示用户名
    val getUsername = fun(): String {
        // The store exposes username as a computed ref. Reading .value inside the render function
        // registers it as a dependency, so the account row re-renders when the store changes.
        val computed = (store as UTSJSONObject)["username"] as ComputedRef<String>
        val value = computed.value
        console.log("getUsername:", value)
        return value
    }
    
    // 获取显示邮箱
    val getEmail = fun(): String {
        val computed = (store as UTSJSONObject)["email"] as ComputedRef<String>
        val value = computed.value
        console.log("getEmail:", value)
        return value
    }
    
    // 获取显示手机号 - 只返回 store 中的值，不返回 formData
    val getPhone = fun(): String {
        val computed = (store as UTSJSONObject)["phone"] as ComputedRef<String>
        val value = computed.value
        console.log("getPhone:", value, "type:", UTSAndroid.`typeof`(value))
        return value
    }
    
    // 获取绑定状态 - 从 store 中获取
    val isPhoneBound = fun(): Boolean {
        // Its result picks which branch of the phone section the render function builds: the
        // masked number with an unbind button, or the bind form.
        val computed = (store as UTSJSONObject)["isPhoneBound"] as ComputedRef<Boolean>
        val value = computed.value
        console.log("isPhoneBound (from store):", value)
        return value
    }
    
    val isEmailBound = fun(): Boolean {
        // Same role for the email section. The value comes from the store's own flag and is not
        // derived from whether getEmail is empty.
        val computed = (store as UTSJSONObject)["isEmailBound"] as ComputedRef<Boolean>
        val value = computed.value
        console.log("isEmailBound (from store):", value)
        return value
    }
    
    val getNickname = fun(): String {
        // Read once at setup to seed profileForm. Later store changes to the nickname do not flow
        // back into the form the user is editing.
        val computed = (store as UTSJSONObject)["nickname"] as ComputedRef<String>
        return computed.value
    }
    
    // 获取头像
    val getAvatarRaw = fun(): String {
        // Raw avatar value from the store; getAvatarUrl below turns it into a displayable source.
        val computed = (store as UTSJSONObject)["avatar"] as ComputedRef<String>
        return computed.value
    }
    
    // Recomputed on each render, so a new avatar written to the store through updateUserInfo shows
    // up without any local state.
    val getAvatarUrl = fun(): String {
        val raw = getAvatarRaw()
        // Fully qualified because the local val getAvatarUrl shadows the package-level function of
        // the same name, and a bare call would recurse into this lambda.
        return uni.UNI5901BD1.getAvatarUrl(raw)
    }
    
    // 显示用户名（优先显示username，否则显示email）
    val getUsernameValue = fun(): String {
        // Plain passthrough; the fallback to the email when the username is empty happens in the
        // render function, not here.
        return getUsername()
    }
    
    val getEmailValue = fun(): String {
        return getEmail()
    }
    
    // 脱敏函数 - 手机号中间四位用****替代
    val maskPhone = fun(phone: String): String {
        // 格式：前3位 + **** + 后4位
        return phone.replace(UTSRegExp("(\\d{3})\\d{4}(\\d{4})", ""), "$1****$2")
    }
    
    // 邮箱脱敏 - 在@之前保留前2位
    val maskEmail = fun(email: String): String {
        // indexOf returns -1 when there is no @, which the next check also catches.
        val atIndex = email.indexOf("@")
        if (atIndex <= 2) {
            return email
        }
        val prefix = email.substring(0, 2)
        val suffix = email.substring(atIndex)
        return "${prefix}***${suffix}"
    }
    
    // 计算属性：脱敏后的手机号（只从 store 中获取，不返回 formData）
    val maskedPhoneValue = fun(): String {
        // Reads the store value, not phoneForm, so the masked text always reflects the bound
        // number rather than what is being typed.
        val phone = getPhone()
        if (phone !== "") {
            // maskPhone keeps the first three and last four digits of an 11-digit run. For
            // example, "13812345678" becomes "138****5678". A string without such a run of digits
            // comes back unchanged.
            return maskPhone(phone)
        }
        return ""
    }
    
    // 计算属性：脱敏后的邮箱（只从 store 中获取，不返回 formData）
    val maskedEmailValue = fun(): String {
        // Like the phone case, reads the store's email and ignores emailForm.
        val email = getEmail()
        if (email !== "") {
            return maskEmail(email)
        }
        return ""
    }
    
    // ========== 响应式数据 ==========
    val themeColors = computed<UTSJSONObject>(fun(): UTSJSONObject {
        return getCurrentTheme()
    }
    )
    
    // 资料编辑表单（只用于昵称）
    val profileForm = reactive<UTSJSONObject>(_uO("nickname" to getNickname()))
    
    // 绑定手机号表单
    val phoneForm = reactive<UTSJSONObject>(_uO("phone" to "", "code" to ""))
    
    // 绑定邮箱表单
    val emailForm = reactive<UTSJSONObject>(_uO("email" to "", "code" to ""))
    
    // 验证码倒计时
    val phoneCountdown = ref<Number>(0)
    // While greater than zero, the render function greys out the email code button and shows the
    // remaining seconds. The ref object itself is passed to the send helper, which drives its
    // value.
    val emailCountdown = ref<Number>(0)
    
    // 解绑验证码倒计时
    val phoneSending = ref<Number>(0)
    // Passed with its email counterpart flow to sendEmailCodeAndShowModal. The phone and email
    // unbind flows each get their own ref, so one flow's state does not affect the other.
    val emailSending = ref<Number>(0)
    
    // 解绑验证码
    val phoneUnbindCode = ref("")
    
    // Shared between the send-and-prompt helper, which fills it, and unbindEmailConfirm, which
    // consumes it. clearEmailUnbindCode resets it to empty.
    val emailUnbindCode = ref("")
    
    // 键盘状态管理 - 输入框是否聚焦
    val codeInputFocused = ref(false)
    
    // 防重复点击标志
    val isSaving = kotlin.jvm.internal.Ref.BooleanRef()
    // Plain mutable boxes that start false. They are not reactive, so flipping them never triggers
    // a re-render. Because they are passed by reference, the helper sees and updates the same flag
    // on every click of the same button.
    val isPhoneBinding = kotlin.jvm.internal.Ref.BooleanRef()
    // Email-binding counterpart of isPhoneBinding. Like the other boxes, it lives for the lifetime
    // of this page instance.
    val isEmailBinding = kotlin.jvm.internal.Ref.BooleanRef()
    
    // 倒计时定时器
    val phoneTimer = kotlin.jvm.internal.Ref.ObjectRef<Number?>()
    // Boxes whose element starts as null and that hold a timer handle. Each code flow has its own
    // box, so a countdown in one flow keeps a separate handle from the others.
    val emailTimer = kotlin.jvm.internal.Ref.ObjectRef<Number?>()
    // Timer box for the phone unbind flow, separate from phoneTimer used by the bind flow.
    val phoneUnbindTimer = kotlin.jvm.internal.Ref.ObjectRef<Number?>()
    // Timer box for the email unbind flow, separate from emailTimer.
    val emailUnbindTimer = kotlin.jvm.internal.Ref.ObjectRef<Number?>()
    
    // ========== 方法 ==========
    // 导航函数
    val navigateBack = fun() {
        // Passing null uses the default back-navigation options, popping one page.
        uni_navigateBack(null)
    }
    
    // 处理输入框失焦
    val handleInputBlur = fun() {
        // Tracks focus of the nickname input only; that is the sole input wired to onFocus and
        // onBlur.
        codeInputFocused.value = false
    }
    
    // 处理输入框聚焦
    val handleInputFocus = fun() {
        // Set by the nickname input so that a later tap on the page background knows a keyboard is
        // open.
        codeInputFocused.value = true
    }
    
    // 点击页面空白处时收起键盘
    val hideKeyboardOnTap = fun() {
        // The keyboard is hidden only while the nickname input has focus. Taps on form rows and
        // inputs never reach here, because their click handlers use the stop modifier.
        if (codeInputFocused.value) {
            // Null means default options for hiding the keyboard.
            uni_hideKeyboard(null)
        }
    }
    
    // 更换头像
    val changeAvatar = fun() {
        // Shows a consent dialog first. The image picker opens only if the user taps the confirm
        // button, and a refusal ends the flow silently.
        uni_showModal(ShowModalOptions(title = "权限申请", content = "更换头像需要访问您的相册或相机。我们仅用于上传头像，不会用于其他用途。是否允许访问？", cancelText = "拒绝", confirmText = "允许", success = fun(result: UniShowModalResult) {
            if (result.confirm) {
                // Limits the picker to one compressed image from either the album or the camera.
                uni_chooseImage(ChooseImageOptions(count = 1, sizeType = _uA(
                    "compressed"
                ), sourceType = _uA(
                    "album",
                    "camera"
                ), success = fun(success: ChooseImageSuccess) {
                    // Wraps the suspend upload in a promise, because the picker's success callback
                    // is a plain function that cannot suspend.
                    val handleSuccess = fun(): UTSPromise<Unit> {
                        return wrapUTSPromise(suspend {
                            // changeAvatarUpload receives the picker result and the store updater,
                            // so the new avatar reaches the store through the same path as the
                            // other edits.
                            changeAvatarUpload(success, updateUserInfo)
                        }
                        )
                    }
                    // The returned promise is not awaited; the picker callback returns while the
                    // upload continues.
                    handleSuccess()
                }
                ))
            }
        }
        ))
    }
    
    // 发送手机号验证码
    val handleSendPhoneCode = fun(): UTSPromise<Unit> {
        // Wraps the suspend helper so the template can bind a plain function.
        return wrapUTSPromise(suspend {
            // Passes the countdown ref, the form and the timer box themselves, not their values,
            // so the helper can update the button label and hold the timer handle across calls.
            uni.UNI5901BD1.handleSendPhoneCode(phoneCountdown, phoneForm, phoneTimer)
        }
        )
    }
    
    // 绑定手机号
    val handleBindPhone = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // The helper gets the busy flag box, the phone form holding the number and code, and
            // the store updater that receives the new binding.
            uni.UNI5901BD1.handleBindPhone(isPhoneBinding, phoneForm, updateUserInfo)
        }
        )
    }
    
    // 发送邮箱验证码
    val handleSendEmailCode = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // Same pattern as the phone code button, with the email countdown, form and timer box.
            uni.UNI5901BD1.handleSendEmailCode(emailCountdown, emailForm, emailTimer)
        }
        )
    }
    
    // 绑定邮箱
    val handleBindEmail = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // Email counterpart of handleBindPhone, with its own busy flag box.
            uni.UNI5901BD1.handleBindEmail(isEmailBinding, emailForm, updateUserInfo)
        }
        )
    }
    
    // 清空解绑手机号验证码
    val clearPhoneUnbindCode = fun() {
        // Handed to the confirm helper as a callback so it can reset the unbind code after use.
        phoneUnbindCode.value = ""
    }
    
    // 确认解绑手机号
    val confirmUnbindPhone = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // Runs the actual unbind with whatever code phoneUnbindCode holds at that moment, then
            // reports back through the store updater and the clear callback.
            unbindPhoneConfirm(phoneUnbindCode, updateUserInfo, clearPhoneUnbindCode)
        }
        )
    }
    
    // 发送解绑手机号验证码并弹出确认框
    val sendPhoneCodeAndShowModal = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // getPhone is passed as a function, so the helper reads the current bound number when
            // it runs. confirmUnbindPhone is passed so the helper can start the final unbind once
            // the user enters the code.
            uni.UNI5901BD1.sendPhoneCodeAndShowModal(getPhone, phoneSending, phoneUnbindTimer, phoneUnbindCode, confirmUnbindPhone)
        }
        )
    }
    
    // 解绑手机号
    val unbindPhoneModal = fun() {
        // First step of unbinding: a warning dialog. Only confirmation leads on to sending a code
        // and asking for it, and the unbind itself comes last.
        uni_showModal(ShowModalOptions(title = "解绑手机号", content = "解绑手机号后，您将无法使用手机号登录账号，也无法通过手机号找回密码。确认要解绑吗？", success = fun(result: UniShowModalResult?) {
            // The result parameter is nullable here, so it is checked for null before reading
            // confirm.
            if (result != null && result.confirm) {
                // The promise is not awaited; the dialog's success callback returns right away.
                sendPhoneCodeAndShowModal()
            }
        }
        ))
    }
    
    // 清空解绑邮箱验证码
    val clearEmailUnbindCode = fun() {
        // Passed to unbindEmailConfirm as its reset callback.
        emailUnbindCode.value = ""
    }
    
    // 确认解绑邮箱
    val confirmUnbindEmail = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // Uses the code currently held in emailUnbindCode, the store updater and the reset
            // callback.
            unbindEmailConfirm(emailUnbindCode, updateUserInfo, clearEmailUnbindCode)
        }
        )
    }
    
    // 发送解绑邮箱验证码并弹出确认框
    val sendEmailCodeAndShowModal = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // Email counterpart of the phone send-and-prompt step, reading the address through
            // getEmail when the helper runs.
            uni.UNI5901BD1.sendEmailCodeAndShowModal(getEmail, emailSending, emailUnbindTimer, emailUnbindCode, confirmUnbindEmail)
        }
        )
    }
    
    // 解绑邮箱
    val unbindEmailModal = fun() {
        // Warning dialog for unbinding the email; it follows the same confirm-then-send order as
        // the phone flow.
        uni_showModal(ShowModalOptions(title = "解绑邮箱", content = "解绑邮箱后，您将无法使用邮箱登录账号，也无法通过邮箱接收通知。确认要解绑吗？", success = fun(result: UniShowModalResult?) {
            // Cancelling or a null result leaves the binding untouched.
            if (result != null && result.confirm) {
                sendEmailCodeAndShowModal()
            }
        }
        ))
    }
    
    // 保存个人资料（只保存昵称）
    val saveProfile = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // Only profileForm is passed, so saving sends the nickname alone. Avatar changes and
            // bindings are stored through their own flows.
            uni.UNI5901BD1.saveProfile(isSaving, profileForm, updateUserInfo)
        }
        )
    }
    
    // 状态栏高度 - 优先读取缓存的系统信息
    val statusBarHeight = ref<Number>(0)
    // Until this runs, statusBarHeight stays 0 and the layout uses the 60rpx fallback. After mount
    // the real height replaces it and the header re-renders.
    onMounted(fun() {
        // Reads a cached system-info entry, expected to be a JSON string, from local storage.
        val systemInfo = uni_getStorageSync("systemInfo")
        if (systemInfo != null && systemInfo !== "") {
            // The cast and parse assume a JSON string. A stored value of another type, or text
            // that is not JSON, raises an error here.
            val info = JSON.parse(systemInfo as String) as UTSJSONObject
            // The cached object must contain a numeric statusBarHeight, or the cast fails.
            statusBarHeight.value = info["statusBarHeight"] as Number
        } else {
            // Without a cached entry, the system is queried directly.
            statusBarHeight.value = uni_getSystemInfoSync().statusBarHeight as Number
        }
    }
    )
    
    // ========== 返回模板 ==========
    return fun(): Any? {
        // Resolves the icon-font component on each render call; every icon in the tree uses it.
        val _component_icon_font = resolveEasyComponent("icon-font", GenComponentsIconFontIconFontClass)
        // The root scroll-view takes the page background from the theme. Its click handler
        // receives taps that bubble up from anything not marked with the stop modifier.
        return _cE("scroll-view", _uM("direction" to "vertical", "class" to "scroll-view", "style" to _nS(_uM("backgroundColor" to themeColors.value["bgPage"])), "onClick" to hideKeyboardOnTap), _uA(
            _cE("view", _uM("class" to "header", "style" to _nS(_uM("backgroundColor" to themeColors.value["bgCard"], "boxShadow" to "var(--shadow-sm)", "paddingTop" to if (statusBarHeight.value > 0) {
                // A Number joined with a String gives text. A status bar height of 24 yields
                // "24px" of top padding, while 0 (before mount) yields "60rpx".
                statusBarHeight.value + "px"
            } else {
                "60rpx"
            })
            )), _uA(
                _cE("view", _uM("class" to "header-left", "onClick" to navigateBack), _uA(
                    _cV(_component_icon_font, _uM("name" to "chevron-left", "size" to "24", "color" to themeColors.value["textPrimary"]), null, 8, _uA(
                        "color"
                    ))
                )),
                _cE("text", _uM("class" to "header-title", "style" to _nS(_uM("color" to themeColors.value["textPrimary"]))), "个人资料", 4),
                _cE("view", _uM("class" to "header-right"))
            ), 4),
            _cE("view", _uM("class" to "content", "style" to _nS(_uM("marginTop" to if (statusBarHeight.value > 0) {
                // Pushes the content below the fixed header using the same rule as the header
                // padding, so both shift together once the height is known.
                statusBarHeight.value + "px"
            } else {
                "60rpx"
            })
            )), _uA(
                _cE("view", _uM("class" to "avatar-section", "style" to _nS(_uM("backgroundColor" to themeColors.value["bgCard"], "boxShadow" to "var(--shadow-sm)"))), _uA(
                    _cE("view", _uM("class" to "avatar-wrap", "onClick" to changeAvatar), _uA(
                        _cE("image", _uM("class" to "avatar", "src" to getAvatarUrl(), "mode" to "aspectFill"), null, 8, _uA(
                            "src"
                        )),
                        _cE("view", _uM("class" to "avatar-mask"), _uA(
                            _cV(_component_icon_font, _uM("name" to "camera", "size" to "24", "color" to "#fff"))
                        ))
                    )),
                    _cE("text", _uM("class" to "avatar-tip", "style" to _nS(_uM("color" to themeColors.value["textTertiary"]))), "点击更换头像", 4)
                ), 4),
                _cE("view", _uM("class" to "form-section", "style" to _nS(_uM("backgroundColor" to themeColors.value["bgCard"], "boxShadow" to "var(--shadow-sm)"))), _uA(
                    _cE("view", _uM("class" to "form-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"]))), _uA(
                        _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "账号", 4),
                        _cE("view", _uM("class" to "value-wrap"), _uA(
                            _cE("text", _uM("class" to "value", "style" to _nS(_uM("color" to themeColors.value["textPrimary"]))), _tD(if (getUsernameValue() !== "") {
                                // Shows the username when it is present, otherwise the email. A
                                // user registered only by email still sees an account identifier.
                                getUsernameValue()
                            } else {
                                // Falls back to the email unmasked, unlike the masked email in the
                                // binding section.
                                getEmailValue()
                            }
                            ), 5)
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "form-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"])), "onClick" to withModifiers(fun(){}
                    , _uA(
                        "stop"
                    ))), _uA(
                        _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "昵称", 4),
                        _cE("input", _uM("modelValue" to profileForm["nickname"], "onInput" to fun(event: UniInputEvent){
                            // Writes each keystroke into profileForm. modelValue reads it back, so
                            // the field and the form stay in step, and nothing reaches the store
                            // until save.
                            profileForm["nickname"] = event.detail.value
                        }
                        , "type" to "text", "placeholder" to "请输入昵称", "class" to "input", "style" to _nS(_uM("color" to themeColors.value["textPrimary"], "placeholderColor" to themeColors.value["textTertiary"])), "maxlength" to "50", "onFocus" to handleInputFocus, "onBlur" to handleInputBlur, "onClick" to withModifiers(fun(){}
                        , _uA(
                            "stop"
                        ))), null, 44, _uA(
                            "modelValue",
                            "onInput",
                            "onClick"
                        ))
                    ), 12, _uA(
                        "onClick"
                    ))
                ), 4),
                _cE("view", _uM("class" to "form-section", "style" to _nS(_uM("backgroundColor" to themeColors.value["bgCard"], "boxShadow" to "var(--shadow-sm)"))), _uA(
                    _cE("view", _uM("class" to "section-header"), _uA(
                        _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to themeColors.value["textPrimary"]))), "手机号绑定", 4),
                        _cE("text", _uM("class" to "section-desc", "style" to _nS(_uM("color" to themeColors.value["textTertiary"]))), "绑定手机后可用于登录和找回密码", 4)
                    )),
                    if (isTrue(isPhoneBound())) {
                        // The two branches carry different keys (0 and 1), so switching the bound
                        // state replaces one subtree with the other instead of patching the bind
                        // form into the info view.
                        _cE("view", _uM("key" to 0, "class" to "bind-info"), _uA(
                            _cE("view", _uM("class" to "bind-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"]))), _uA(
                                _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "已绑定手机", 4),
                                _cE("text", _uM("class" to "value", "style" to _nS(_uM("color" to themeColors.value["textPrimary"]))), _tD(maskedPhoneValue()), 5)
                            ), 4),
                            _cE("view", _uM("class" to "unbind-btn", "style" to _nS(_uM("borderColor" to themeColors.value["border"], "color" to themeColors.value["textSecondary"])), "onClick" to unbindPhoneModal), _uA(
                                _cE("text", _uM("class" to "unbind-btn-text", "style" to _nS(_uM("borderColor" to themeColors.value["border"], "color" to themeColors.value["textSecondary"]))), "解绑手机", 4)
                            ), 4)
                        ))
                    } else {
                        // Bind form shown while no phone is bound. Its inputs write into
                        // phoneForm, which handleBindPhone later hands to the helper.
                        _cE("view", _uM("key" to 1, "class" to "bind-form"), _uA(
                            _cE("view", _uM("class" to "form-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"])), "onClick" to withModifiers(fun(){}
                            , _uA(
                                "stop"
                            ))), _uA(
                                _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "手机号", 4),
                                _cE("input", _uM("modelValue" to phoneForm["phone"], "onInput" to fun(event: UniInputEvent){
                                    // The phone input is numeric and capped at 11 characters by
                                    // its maxlength.
                                    phoneForm["phone"] = event.detail.value
                                }
                                , "type" to "number", "placeholder" to "请输入手机号", "class" to "input", "style" to _nS(_uM("color" to themeColors.value["textPrimary"], "placeholderColor" to themeColors.value["textTertiary"])), "maxlength" to "11", "onClick" to withModifiers(fun(){}
                                , _uA(
                                    "stop"
                                ))), null, 44, _uA(
                                    "modelValue",
                                    "onInput",
                                    "onClick"
                                ))
                            ), 12, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "form-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"])), "onClick" to withModifiers(fun(){}
                            , _uA(
                                "stop"
                            ))), _uA(
                                _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "验证码", 4),
                                _cE("input", _uM("modelValue" to phoneForm["code"], "onInput" to fun(event: UniInputEvent){
                                    // The code field takes digits and is capped at 6 characters.
                                    phoneForm["code"] = event.detail.value
                                }
                                , "type" to "digit", "placeholder" to "请输入验证码", "class" to "input", "style" to _nS(_uM("color" to themeColors.value["textPrimary"], "placeholderColor" to themeColors.value["textTertiary"])), "maxlength" to "6", "onClick" to withModifiers(fun(){}
                                , _uA(
                                    "stop"
                                ))), null, 44, _uA(
                                    "modelValue",
                                    "onInput",
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "code-btn",
                                    _uM("disabled" to (phoneCountdown.value > 0))
                                )), "style" to _nS(_uM("backgroundColor" to if (phoneCountdown.value > 0) {
                                    // The greyed colour signals the running countdown. The click
                                    // handler stays bound, so any guard against resending is up to
                                    // the helper.
                                    themeColors.value["textTertiary"]
                                } else {
                                    // Shows the theme's primary colour once the countdown reaches
                                    // zero.
                                    themeColors.value["primary"]
                                })
                                ), "onClick" to handleSendPhoneCode), _uA(
                                    _cE("text", _uM("class" to "code-btn-text"), _tD(if (phoneCountdown.value > 0) {
                                        // While counting down, the button shows the seconds left.
                                        // A countdown of 45 shows "45s", and at 0 the label
                                        // returns to the get-code text.
                                        phoneCountdown.value.toString(10) + "s"
                                    } else {
                                        "获取验证码"
                                    }
                                    ), 1)
                                ), 6)
                            ), 12, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "bind-btn", "style" to _nS(_uM("backgroundColor" to themeColors.value["primary"], "boxShadow" to "var(--shadow-primary)")), "onClick" to handleBindPhone, "hover-class" to "button-hover"), _uA(
                                _cE("text", _uM("class" to "bind-btn-text"), "绑定手机")
                            ), 4)
                        ))
                    }
                ), 4),
                _cE("view", _uM("class" to "form-section", "style" to _nS(_uM("backgroundColor" to themeColors.value["bgCard"], "boxShadow" to "var(--shadow-sm)"))), _uA(
                    _cE("view", _uM("class" to "section-header"), _uA(
                        _cE("text", _uM("class" to "section-title", "style" to _nS(_uM("color" to themeColors.value["textPrimary"]))), "邮箱绑定", 4),
                        _cE("text", _uM("class" to "section-desc", "style" to _nS(_uM("color" to themeColors.value["textTertiary"]))), "绑定邮箱后可用于登录和接收通知", 4)
                    )),
                    if (isTrue(isEmailBound())) {
                        // The email section uses the same keyed switch as the phone section,
                        // driven by isEmailBound.
                        _cE("view", _uM("key" to 0, "class" to "bind-info"), _uA(
                            _cE("view", _uM("class" to "bind-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"]))), _uA(
                                _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "已绑定邮箱", 4),
                                _cE("text", _uM("class" to "value", "style" to _nS(_uM("color" to themeColors.value["textPrimary"]))), _tD(maskedEmailValue()), 5)
                            ), 4),
                            _cE("view", _uM("class" to "unbind-btn", "style" to _nS(_uM("borderColor" to themeColors.value["border"], "color" to themeColors.value["textSecondary"])), "onClick" to unbindEmailModal), _uA(
                                _cE("text", _uM("class" to "unbind-btn-text", "style" to _nS(_uM("borderColor" to themeColors.value["border"], "color" to themeColors.value["textSecondary"]))), "解绑邮箱", 4)
                            ), 4)
                        ))
                    } else {
                        // Bind form shown while no email is bound. Its inputs write into emailForm
                        // for handleBindEmail.
                        _cE("view", _uM("key" to 1, "class" to "bind-form"), _uA(
                            _cE("view", _uM("class" to "form-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"])), "onClick" to withModifiers(fun(){}
                            , _uA(
                                "stop"
                            ))), _uA(
                                _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "E-Mail ", 4),
                                _cE("input", _uM("modelValue" to emailForm["email"], "onInput" to fun(event: UniInputEvent){
                                    // The email input sets no maxlength, unlike the phone and code
                                    // fields.
                                    emailForm["email"] = event.detail.value
                                }
                                , "type" to "text", "placeholder" to "请输入邮箱", "class" to "input", "style" to _nS(_uM("color" to themeColors.value["textPrimary"], "placeholderColor" to themeColors.value["textTertiary"])), "onClick" to withModifiers(fun(){}
                                , _uA(
                                    "stop"
                                ))), null, 44, _uA(
                                    "modelValue",
                                    "onInput",
                                    "onClick"
                                ))
                            ), 12, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "form-item", "style" to _nS(_uM("borderBottomColor" to themeColors.value["border"])), "onClick" to withModifiers(fun(){}
                            , _uA(
                                "stop"
                            ))), _uA(
                                _cE("text", _uM("class" to "label", "style" to _nS(_uM("color" to themeColors.value["textSecondary"]))), "验证码", 4),
                                _cE("input", _uM("modelValue" to emailForm["code"], "onInput" to fun(event: UniInputEvent){
                                    // Same six-character digit code field as in the phone form,
                                    // stored in emailForm.
                                    emailForm["code"] = event.detail.value
                                }
                                , "type" to "digit", "placeholder" to "请输入验证码", "class" to "input", "style" to _nS(_uM("color" to themeColors.value["textPrimary"], "placeholderColor" to themeColors.value["textTertiary"])), "maxlength" to "6", "onClick" to withModifiers(fun(){}
                                , _uA(
                                    "stop"
                                ))), null, 44, _uA(
                                    "modelValue",
                                    "onInput",
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "code-btn",
                                    _uM("disabled" to (emailCountdown.value > 0))
                                )), "style" to _nS(_uM("backgroundColor" to if (emailCountdown.value > 0) {
                                    // Greyed while the email countdown is running, mirroring the
                                    // phone button.
                                    themeColors.value["textTertiary"]
                                } else {
                                    // Back to the primary colour once emailCountdown is zero.
                                    themeColors.value["primary"]
                                })
                                ), "onClick" to handleSendEmailCode), _uA(
                                    _cE("text", _uM("class" to "code-btn-text"), _tD(if (emailCountdown.value > 0) {
                                        // Counts down in whole seconds. A value of 30 shows "30s".
                                        emailCountdown.value.toString(10) + "s"
                                    } else {
                                        "获取验证码"
                                    }
                                    ), 1)
                                ), 6)
                            ), 12, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "bind-btn", "style" to _nS(_uM("backgroundColor" to themeColors.value["primary"], "boxShadow" to "var(--shadow-primary)")), "onClick" to handleBindEmail, "hover-class" to "button-hover"), _uA(
                                _cE("text", _uM("class" to "bind-btn-text"), "绑定邮箱")
                            ), 4)
                        ))
                    }
                ), 4),
                _cE("view", _uM("class" to "save-btn", "style" to _nS(_uM("backgroundColor" to themeColors.value["primary"], "boxShadow" to "var(--shadow-primary)")), "onClick" to saveProfile, "hover-class" to "button-hover"), _uA(
                    _cE("text", _uM("class" to "save-btn-text"), "保存修改")
                ), 4)
            ), 4)
        ), 4)
    }
}
    // Normalized the first time it is accessed and then reused, so the class style table is built
    // once per process.
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
        // Takes a list of style sheets; here that list holds only styles0.
        _nCS(_uA(
            styles0
        ))
    }
    // A getter that builds a fresh map on every access. The lazy styles property above reads it
    // when it is first initialized.
    val styles0: Map<String, Map<String, Map<String, Any>>>
        get() {
            // Keys are the class names used in the render function, such as header, form-item and
            // code-btn. theme-vars declares the custom properties that other entries read through
            // var(...). The @TRANSITION entry repeats the transition settings of four classes in a
            // separate map keyed by class name.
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
                "divider-text" to _pS(_uM("display" to "flex", "alignItems" to "center", "marginTop" to "32rpx", "marginRight" to 0, "marginBottom" to "32rpx", "marginLeft" to 0)),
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
                "scroll-view" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingTop" to "100rpx")),
                "header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "zIndex" to 100)),
                "header-left" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%")),
                "header-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold")),
                "header-right" to _pS(_uM("width" to "48rpx")),
                "content" to _pS(_uM("paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx")),
                "avatar-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "marginTop" to 0, "marginRight" to 0, "marginBottom" to "30rpx", "marginLeft" to 0, "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                "avatar-wrap" to _pS(_uM("position" to "relative", "width" to "160rpx", "height" to "160rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "overflow" to "hidden", "marginBottom" to "20rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.3)", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)")),
                "avatar" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%")),
                "avatar-tip" to _pS(_uM("fontSize" to "26rpx")),
                "form-section" to _pS(_uM("marginTop" to 0, "marginRight" to 0, "marginBottom" to "30rpx", "marginLeft" to 0, "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                "section-header" to _pS(_uM("marginBottom" to "30rpx")),
                "section-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "marginBottom" to "10rpx")),
                "section-desc" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to 1.4)),
                "form-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid")),
                "form-item-last" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "borderBottomWidth" to "medium", "borderBottomStyle" to "none", "borderBottomColor" to "#000000")),
                "label" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "20rpx")),
                "value-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "alignItems" to "center", "justifyContent" to "flex-end", "flexDirection" to "row")),
                "value" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "12rpx")),
                "input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "marginLeft" to "20rpx", "paddingTop" to "8rpx", "paddingRight" to 0, "paddingBottom" to "8rpx", "paddingLeft" to 0)),
                "code-btn" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to "24rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "marginLeft" to "20rpx")),
                "code-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")),
                "bind-info" to _pS(_uM("marginTop" to "20rpx")),
                "bind-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid")),
                "unbind-btn" to _pS(_uM("marginTop" to "30rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)", "fontSize" to "28rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                "unbind-btn-text" to _pS(_uM("fontSize" to "28rpx")),
                "bind-btn" to _pS(_uM("marginTop" to "30rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                "bind-btn-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")),
                "save-btn" to _pS(_uM("marginTop" to 0, "marginRight" to 0, "marginBottom" to "40rpx", "marginLeft" to 0, "width" to "100%", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")),
                "save-btn-text" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "500", "color" to "#ffffff", "lineHeight" to 1)),
                "@TRANSITION" to _uM("btn-primary" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "transition-all" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "hover-scale" to _uM("property" to "transform", "duration" to "0.2s", "timingFunction" to "ease"), "hover-opacity" to _uM("property" to "opacity", "duration" to "0.2s", "timingFunction" to "ease"))
            )
        }
    // Attributes passed to this page but not declared as props are applied to its root element.
    var inheritAttrs = true
    // The page injects nothing from ancestors.
    var inject: Map<String, Map<String, Any?>> = _uM()
    // No custom events are declared for this page.
    var emits: Map<String, Any?> = _uM()
    // The prop table is empty, so the page takes no declared props.
    var props = _nP(_uM())
    // No prop keys need casting, since there are no props.
    var propsNeedCastKeys: UTSArray<String> = UTSArray()
    // No components are registered locally; icon-font is resolved inside the render function
    // instead.
    var components: Map<String, CreateVueComponent> = _uM()
    }
}
