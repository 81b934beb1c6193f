/*
 * Holds the app's shared state and plumbing: module-level refs for theme, app config, user, reader
 * and comic data, the store functions that expose them, HTTP helpers for the backend, the page
 * component factories and the route table. Each useXxxStore call builds a fresh map of functions
 * and computed values over the same top-level refs, so every page sees one shared state. API
 * wrappers call get or post, which build RequestOptions for request; request runs
 * requestInterceptor for the token, headers and base URL, calls the network module, then unwraps
 * the reply through responseInterceptor. The user store saves itself as a JSON string under
 * "user-store", and getToken and uploadAvatar read the token back from storage rather than from
 * the token ref. main registers routes and app config before it creates and mounts the Vue app.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uniapp.framework.UniPageMeta
import io.dcloud.uniapp.framework.UniPageRoute
import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getUniApp
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createSSRApp
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.dec
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.inc
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
import kotlin.Unit

/**
 * Plain Boolean with an initial value, so it can be read before any setup runs.
 * Shared by every useUserStore call; set after any load attempt or save, and cleared on logout or
 * after the storage entry is removed.
 */
private var isLoaded = false;

/**
 * Top-level properties run in declaration order when this file's class is first touched, so this
 * block installs the style getter as a side effect of that load; the Unit value itself is never
 * used.
 */
internal val runBlock1: Unit = run {
    // The framework calls this getter whenever it needs app-wide styles; it hands back
    // GenApp.styles each time rather than a copy taken at load.
    __uniConfig.getAppStyles = fun(): Map<String, Map<String, Map<String, Any>>> {
        return GenApp.styles
    }
}

/**
 * Four palettes keyed by name, each with the same field set and a "key" equal to its map key.
 * currentTheme casts the looked-up entry to UTSJSONObject, so a new palette must be added here and
 * also given a branch in currentTheme, or it is never chosen.
 */
internal val themes: UTSJSONObject = _uO(
  "green" to _uO("key" to "green", "name" to "绿色主题", "primary" to "#4caf50", "secondary" to "#81c784", "accent" to "#a5d6a7", "bgPage" to "#f1f8e9", "bgCard" to "#ffffff", "textPrimary" to "#333333", "textSecondary" to "#666666", "textTertiary" to "#999999", "border" to "#e0e0e0"),
  "blue" to _uO("key" to "blue", "name" to "蓝色主题", "primary" to "#4a6cf7", "secondary" to "#6c8eff", "accent" to "#4ecdc4", "bgPage" to "#f0f2f5", "bgCard" to "#ffffff", "textPrimary" to "#333333", "textSecondary" to "#666666", "textTertiary" to "#999999", "border" to "#e0e0e0"),
  "purple" to _uO("key" to "purple", "name" to "紫色主题", "primary" to "#9c27b0", "secondary" to "#ba68c8", "accent" to "#ce93d8", "bgPage" to "#f3e5f5", "bgCard" to "#ffffff", "textPrimary" to "#333333", "textSecondary" to "#666666", "textTertiary" to "#999999", "border" to "#e0e0e0"),
  "dark" to _uO("key" to "dark", "name" to "深色主题", "primary" to "#ff6b6b", "secondary" to "#4ecdc4", "accent" to "#4a6cf7", "bgPage" to "#1a1a1a", "bgCard" to "#2a2a2a", "textPrimary" to "#ffffff", "textSecondary" to "#cccccc", "textTertiary" to "#888888", "border" to "#3a3a3a")
)

/**
 * Selected palette key. setTheme and loadFromStorage write it; a key with no palette falls back to
 * green inside currentTheme but is stored as given.
 */
internal val currentThemeKey: Ref<String> = ref("green")

/**
 * Expected values are "light", "dark" or "auto". setTheme and loadFromStorage always reset it to
 * "dark" or "light" from the key, so "auto" survives only until the next setTheme or load; only
 * setMode can set it.
 */
internal val currentMode: Ref<String> = ref("light")

/**
 * Read only by isDark, and only when currentMode is "auto"; while it stays false, auto mode
 * resolves to the light palettes.
 */
internal val systemDark: Ref<Boolean> = ref(false)

/**
 * In "auto" mode this follows systemDark only. In any other mode it is true only for "dark", so an
 * unknown mode string counts as light.
 * Computed refs are derived from the refs they read and are read-only, so they are never written
 * directly.
 */
internal val isDark: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
  if (currentMode.value === "auto") {
    return systemDark.value
  }
  return currentMode.value == "dark"
})

/**
 * Picks a palette in three steps: a key of "dark" wins first, then a dark mode forces the dark
 * palette whatever colour key is set, and only then is the key matched. Example: key "blue" with
 * mode "dark" gives the dark palette; key "red" with mode "light" gives green.
 */
internal val currentTheme: ComputedRef<UTSJSONObject> = computed<UTSJSONObject>(fun(): UTSJSONObject {
  val key = currentThemeKey.value
  // Checked before isDark so a "dark" key shows the dark palette even if currentMode was set to
  // "light" through setMode.
  if (key == "dark") {
    console.log("currentTheme computed - using dark theme, currentThemeKey:", key, "currentMode:", currentMode.value)
    return themes["dark"] as UTSJSONObject
  }
  // Covers mode "dark" and "auto" with systemDark true; from here on a colour key such as "purple"
  // is ignored.
  if (isDark.value) {
    console.log("currentTheme computed - using dark theme by mode, currentMode:", currentMode.value)
    return themes["dark"] as UTSJSONObject
  }
  if (key == "green") {
    return themes["green"] as UTSJSONObject
  } else if (key == "blue") {
    return themes["blue"] as UTSJSONObject
  } else if (key == "purple") {
    return themes["purple"] as UTSJSONObject
  }
  return themes["green"] as UTSJSONObject
})

/**
 * Positional arguments: name, version, description, logo, disabled message, contact email, then
 * isAppDisabled and two more flags, all false, so the app starts enabled until fetchAppConfig says
 * otherwise.
 */
internal val defaultConfig: AppConfig = AppConfig("飞鸟漫画", "1.0.0", "一款优质的漫画阅读应用", "/static/logo.png", "应用暂时不可用", "support@app.example", false, false, false)

/**
 * App-store login flag, written only through useAppStore's setLogin; it is not kept in step with
 * userStoreIsLogin or written to storage.
 */
internal val isLogin: Ref<Boolean> = ref(false)

/**
 * App-store user, replaced whole by setUserInfo and starting null; nothing here persists it.
 */
internal val userInfo: Ref<UserInfoType?> = ref<UserInfoType?>(null)

// Copy of the defaults made through a JSON round trip
internal val appConfig: Ref<AppConfig> = ref(JSON.parse<AppConfig>(UTSJSONObject.assign(_uO(), defaultConfig).toJSONString()) as AppConfig)

/**
 * Storage key used by setSystemInfo, which stores the info as a JSON string rather than an object.
 */
internal val SYSTEM_INFO_KEY: String = "systemInfo"

/**
 * The only public member here; unlike the internal ones, it is visible outside this module. It
 * starts as an empty string.
 */
val token: Ref<String> = ref("")

/**
 * This is a separate ref from userInfo above, which holds the same type under its other name,
 * UserInfoType. Setting one never updates the other.
 */
internal val userStoreUserInfo: Ref<UserInfo?> = ref<UserInfo?>(null)

/**
 * True only after a stored isLogin of exactly true, or after setUserInfo; logout and the new-user
 * branch of loadUserStore set it false.
 */
internal val userStoreIsLogin: Ref<Boolean> = ref(false)

/**
 * Kept newest first and capped at 100 entries by addReadingHistory; saved with the rest of the
 * user store.
 */
internal val readingHistory: Ref<UTSArray<HistoryItem>> = ref<UTSArray<HistoryItem>>(UTSArray())

/**
 * Kept newest first, and addToBookshelf skips an item whose id is already present, so ids stay
 * unique as long as only that method adds items.
 */
internal val bookshelf: Ref<UTSArray<BookshelfItem>> = ref<UTSArray<BookshelfItem>>(UTSArray())

/**
 * Loaded from and saved with the user store, but setFollowCount does not save, so a new count
 * reaches storage only with the next save triggered by another method.
 */
internal val followCount: Ref<Number> = ref<Number>(0)

/**
 * requestInterceptor prefixes it to any URL not starting with "http", and uploadAvatar builds its
 * URL from it directly, so both paths must agree on this single value.
 */
internal val BASE_URL = "https://api.example"

/**
 * Factory for the root app component: the first lambda supplies options with empty inject, props
 * and emits plus the app styles, the second builds a GenApp for each runtime instance. createApp
 * passes it to createSSRApp.
 */
internal val GenAppClass: CreateVueAppComponent = CreateVueAppComponent(GenApp::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "app", name = "", inheritAttrs = true, inject = Map(), props = Map(), propsNeedCastKeys = UTSArray(), emits = Map(), components = Map(), styles = GenApp.styles)
}
, fun(instance): GenApp {
    return GenApp(instance)
}
)

/**
 * Component factories follow one pattern: the options lambda copies the class's static members,
 * and the setup lambda casts the generic VueComponent to the concrete class before calling its
 * static setup, which would throw if the runtime handed over another type.
 */
internal val GenComponentsIconFontIconFontClass: CreateVueComponent = CreateVueComponent(GenComponentsIconFontIconFont::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsIconFontIconFont.inheritAttrs, inject = GenComponentsIconFontIconFont.inject, props = GenComponentsIconFontIconFont.props, propsNeedCastKeys = GenComponentsIconFontIconFont.propsNeedCastKeys, emits = GenComponentsIconFontIconFont.emits, components = GenComponentsIconFontIconFont.components, styles = GenComponentsIconFontIconFont.styles, setup = fun(component: VueComponent): Any? {
        return GenComponentsIconFontIconFont.setup(component as GenComponentsIconFontIconFont)
    }
    )
}
, fun(instance, renderer): GenComponentsIconFontIconFont {
    // Components are built from the instance alone; the renderer argument is accepted and not
    // passed on, unlike the page factories below.
    return GenComponentsIconFontIconFont(instance)
}
)

/**
 * Same pattern as the icon-font factory above, for the tab bar component; its type is "component",
 * so it is not routable.
 */
internal val GenComponentsCustomTabbarCustomTabbarClass: CreateVueComponent = CreateVueComponent(GenComponentsCustomTabbarCustomTabbar::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsCustomTabbarCustomTabbar.inheritAttrs, inject = GenComponentsCustomTabbarCustomTabbar.inject, props = GenComponentsCustomTabbarCustomTabbar.props, propsNeedCastKeys = GenComponentsCustomTabbarCustomTabbar.propsNeedCastKeys, emits = GenComponentsCustomTabbarCustomTabbar.emits, components = GenComponentsCustomTabbarCustomTabbar.components, styles = GenComponentsCustomTabbarCustomTabbar.styles, setup = fun(component: VueComponent): Any? {
        return GenComponentsCustomTabbarCustomTabbar.setup(component as GenComponentsCustomTabbarCustomTabbar)
    }
    )
}
, fun(instance, renderer): GenComponentsCustomTabbarCustomTabbar {
    return GenComponentsCustomTabbarCustomTabbar(instance)
}
)

/**
 * Absolute forms, returned by getCoverUrl and getAvatarUrl for missing paths.
 */
internal val DEFAULT_COVER_PATH: String = "/static/images/default-cover.png"

internal val DEFAULT_AVATAR_PATH: String = "/static/images/default-avatar.png"

/**
 * Relative forms; handleImageError writes the cover one into the failed image's src.
 */
internal val DEFAULT_COVER_PATH_FALLBACK: String = "./static/images/default-cover.png"

internal val DEFAULT_AVATAR_PATH_FALLBACK: String = "./static/images/default-avatar.png"

/**
 * A missing or empty cover path gives the default cover; any other path is used as it is.
 */
fun getCoverUrl(path: String?): String {
    // Only null and the exact empty string count as missing; a path of spaces is returned as it
    // is.
    if (path == null || path == "") {
        return DEFAULT_COVER_PATH
    }
    return path
}

/**
 * A missing or empty avatar path gives the default avatar; any other path is used as it is.
 */
fun getAvatarUrl(path: String?): String {
    // Same rule as getCoverUrl: null or "" gives the default, anything else passes through
    // unchanged.
    if (path == null || path == "") {
        return DEFAULT_AVATAR_PATH
    }
    return path
}

/**
 * An image that fails to load is pointed at the "./" form of the default cover.
 */
fun handleImageError(e: UTSJSONObject) {
    // Writes into the target map held by the event object; an event without a target is ignored.
    // Every image routed here gets the cover fallback, whatever it showed before.
    val target = e["target"] as UTSJSONObject?
    if (target != null) {
        target["src"] = DEFAULT_COVER_PATH_FALLBACK
    }
}

/**
 * Page factories use type "page" and pass both instance and renderer to the constructor;
 * definePageRoutes links each of them to a path.
 */
internal val GenPagesIndexIndexClass: CreateVueComponent = CreateVueComponent(GenPagesIndexIndex::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesIndexIndex.inheritAttrs, inject = GenPagesIndexIndex.inject, props = GenPagesIndexIndex.props, propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys, emits = GenPagesIndexIndex.emits, components = GenPagesIndexIndex.components, styles = GenPagesIndexIndex.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesIndexIndex.setup(component as GenPagesIndexIndex)
    }
    )
}
, fun(instance, renderer): GenPagesIndexIndex {
    // Built once per page instance each time the route is opened.
    return GenPagesIndexIndex(instance, renderer)
}
)

internal val GenPagesBookshelfBookshelfClass: CreateVueComponent = CreateVueComponent(GenPagesBookshelfBookshelf::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesBookshelfBookshelf.inheritAttrs, inject = GenPagesBookshelfBookshelf.inject, props = GenPagesBookshelfBookshelf.props, propsNeedCastKeys = GenPagesBookshelfBookshelf.propsNeedCastKeys, emits = GenPagesBookshelfBookshelf.emits, components = GenPagesBookshelfBookshelf.components, styles = GenPagesBookshelfBookshelf.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesBookshelfBookshelf.setup(component as GenPagesBookshelfBookshelf)
    }
    )
}
, fun(instance, renderer): GenPagesBookshelfBookshelf {
    return GenPagesBookshelfBookshelf(instance, renderer)
}
)

internal val GenPagesCategoryCategoryClass: CreateVueComponent = CreateVueComponent(GenPagesCategoryCategory::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCategoryCategory.inheritAttrs, inject = GenPagesCategoryCategory.inject, props = GenPagesCategoryCategory.props, propsNeedCastKeys = GenPagesCategoryCategory.propsNeedCastKeys, emits = GenPagesCategoryCategory.emits, components = GenPagesCategoryCategory.components, styles = GenPagesCategoryCategory.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesCategoryCategory.setup(component as GenPagesCategoryCategory)
    }
    )
}
, fun(instance, renderer): GenPagesCategoryCategory {
    return GenPagesCategoryCategory(instance, renderer)
}
)

internal val GenPagesProfileProfileClass: CreateVueComponent = CreateVueComponent(GenPagesProfileProfile::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesProfileProfile.inheritAttrs, inject = GenPagesProfileProfile.inject, props = GenPagesProfileProfile.props, propsNeedCastKeys = GenPagesProfileProfile.propsNeedCastKeys, emits = GenPagesProfileProfile.emits, components = GenPagesProfileProfile.components, styles = GenPagesProfileProfile.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesProfileProfile.setup(component as GenPagesProfileProfile)
    }
    )
}
, fun(instance, renderer): GenPagesProfileProfile {
    return GenPagesProfileProfile(instance, renderer)
}
)

internal val GenPagesComicDetailClass: CreateVueComponent = CreateVueComponent(GenPagesComicDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesComicDetail.inheritAttrs, inject = GenPagesComicDetail.inject, props = GenPagesComicDetail.props, propsNeedCastKeys = GenPagesComicDetail.propsNeedCastKeys, emits = GenPagesComicDetail.emits, components = GenPagesComicDetail.components, styles = GenPagesComicDetail.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesComicDetail.setup(component as GenPagesComicDetail)
    }
    )
}
, fun(instance, renderer): GenPagesComicDetail {
    return GenPagesComicDetail(instance, renderer)
}
)

internal val GenPagesCategoryListClass: CreateVueComponent = CreateVueComponent(GenPagesCategoryList::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCategoryList.inheritAttrs, inject = GenPagesCategoryList.inject, props = GenPagesCategoryList.props, propsNeedCastKeys = GenPagesCategoryList.propsNeedCastKeys, emits = GenPagesCategoryList.emits, components = GenPagesCategoryList.components, styles = GenPagesCategoryList.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesCategoryList.setup(component as GenPagesCategoryList)
    }
    )
}
, fun(instance, renderer): GenPagesCategoryList {
    return GenPagesCategoryList(instance, renderer)
}
)

internal val GenPagesReaderReaderClass: CreateVueComponent = CreateVueComponent(GenPagesReaderReader::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesReaderReader.inheritAttrs, inject = GenPagesReaderReader.inject, props = GenPagesReaderReader.props, propsNeedCastKeys = GenPagesReaderReader.propsNeedCastKeys, emits = GenPagesReaderReader.emits, components = GenPagesReaderReader.components, styles = GenPagesReaderReader.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesReaderReader.setup(component as GenPagesReaderReader)
    }
    )
}
, fun(instance, renderer): GenPagesReaderReader {
    return GenPagesReaderReader(instance, renderer)
}
)

internal val GenPagesLoginLoginClass: CreateVueComponent = CreateVueComponent(GenPagesLoginLogin::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesLoginLogin.inheritAttrs, inject = GenPagesLoginLogin.inject, props = GenPagesLoginLogin.props, propsNeedCastKeys = GenPagesLoginLogin.propsNeedCastKeys, emits = GenPagesLoginLogin.emits, components = GenPagesLoginLogin.components, styles = GenPagesLoginLogin.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesLoginLogin.setup(component as GenPagesLoginLogin)
    }
    )
}
, fun(instance, renderer): GenPagesLoginLogin {
    return GenPagesLoginLogin(instance, renderer)
}
)

internal val GenPagesRegisterRegisterClass: CreateVueComponent = CreateVueComponent(GenPagesRegisterRegister::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesRegisterRegister.inheritAttrs, inject = GenPagesRegisterRegister.inject, props = GenPagesRegisterRegister.props, propsNeedCastKeys = GenPagesRegisterRegister.propsNeedCastKeys, emits = GenPagesRegisterRegister.emits, components = GenPagesRegisterRegister.components, styles = GenPagesRegisterRegister.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesRegisterRegister.setup(component as GenPagesRegisterRegister)
    }
    )
}
, fun(instance, renderer): GenPagesRegisterRegister {
    return GenPagesRegisterRegister(instance, renderer)
}
)

internal val GenPagesSearchSearchClass: CreateVueComponent = CreateVueComponent(GenPagesSearchSearch::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSearchSearch.inheritAttrs, inject = GenPagesSearchSearch.inject, props = GenPagesSearchSearch.props, propsNeedCastKeys = GenPagesSearchSearch.propsNeedCastKeys, emits = GenPagesSearchSearch.emits, components = GenPagesSearchSearch.components, styles = GenPagesSearchSearch.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesSearchSearch.setup(component as GenPagesSearchSearch)
    }
    )
}
, fun(instance, renderer): GenPagesSearchSearch {
    return GenPagesSearchSearch(instance, renderer)
}
)

internal val GenPagesHistoryHistoryClass: CreateVueComponent = CreateVueComponent(GenPagesHistoryHistory::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesHistoryHistory.inheritAttrs, inject = GenPagesHistoryHistory.inject, props = GenPagesHistoryHistory.props, propsNeedCastKeys = GenPagesHistoryHistory.propsNeedCastKeys, emits = GenPagesHistoryHistory.emits, components = GenPagesHistoryHistory.components, styles = GenPagesHistoryHistory.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesHistoryHistory.setup(component as GenPagesHistoryHistory)
    }
    )
}
, fun(instance, renderer): GenPagesHistoryHistory {
    return GenPagesHistoryHistory(instance, renderer)
}
)

internal val GenPagesSettingsSettingsClass: CreateVueComponent = CreateVueComponent(GenPagesSettingsSettings::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSettingsSettings.inheritAttrs, inject = GenPagesSettingsSettings.inject, props = GenPagesSettingsSettings.props, propsNeedCastKeys = GenPagesSettingsSettings.propsNeedCastKeys, emits = GenPagesSettingsSettings.emits, components = GenPagesSettingsSettings.components, styles = GenPagesSettingsSettings.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesSettingsSettings.setup(component as GenPagesSettingsSettings)
    }
    )
}
, fun(instance, renderer): GenPagesSettingsSettings {
    return GenPagesSettingsSettings(instance, renderer)
}
)

internal val GenPagesProfileEditClass: CreateVueComponent = CreateVueComponent(GenPagesProfileEdit::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesProfileEdit.inheritAttrs, inject = GenPagesProfileEdit.inject, props = GenPagesProfileEdit.props, propsNeedCastKeys = GenPagesProfileEdit.propsNeedCastKeys, emits = GenPagesProfileEdit.emits, components = GenPagesProfileEdit.components, styles = GenPagesProfileEdit.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesProfileEdit.setup(component as GenPagesProfileEdit)
    }
    )
}
, fun(instance, renderer): GenPagesProfileEdit {
    return GenPagesProfileEdit(instance, renderer)
}
)

internal val GenPagesAboutAboutClass: CreateVueComponent = CreateVueComponent(GenPagesAboutAbout::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAboutAbout.inheritAttrs, inject = GenPagesAboutAbout.inject, props = GenPagesAboutAbout.props, propsNeedCastKeys = GenPagesAboutAbout.propsNeedCastKeys, emits = GenPagesAboutAbout.emits, components = GenPagesAboutAbout.components, styles = GenPagesAboutAbout.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesAboutAbout.setup(component as GenPagesAboutAbout)
    }
    )
}
, fun(instance, renderer): GenPagesAboutAbout {
    return GenPagesAboutAbout(instance, renderer)
}
)

internal val GenPagesAboutDetailClass: CreateVueComponent = CreateVueComponent(GenPagesAboutDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAboutDetail.inheritAttrs, inject = GenPagesAboutDetail.inject, props = GenPagesAboutDetail.props, propsNeedCastKeys = GenPagesAboutDetail.propsNeedCastKeys, emits = GenPagesAboutDetail.emits, components = GenPagesAboutDetail.components, styles = GenPagesAboutDetail.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesAboutDetail.setup(component as GenPagesAboutDetail)
    }
    )
}
, fun(instance, renderer): GenPagesAboutDetail {
    return GenPagesAboutDetail(instance, renderer)
}
)

internal val GenPagesAuthorListClass: CreateVueComponent = CreateVueComponent(GenPagesAuthorList::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAuthorList.inheritAttrs, inject = GenPagesAuthorList.inject, props = GenPagesAuthorList.props, propsNeedCastKeys = GenPagesAuthorList.propsNeedCastKeys, emits = GenPagesAuthorList.emits, components = GenPagesAuthorList.components, styles = GenPagesAuthorList.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesAuthorList.setup(component as GenPagesAuthorList)
    }
    )
}
, fun(instance, renderer): GenPagesAuthorList {
    return GenPagesAuthorList(instance, renderer)
}
)

/**
 * Unlike the other factories, this setup also takes a SetupContext and passes it on, so its static
 * setup must keep the two-argument signature.
 */
internal val GenPagesAuthorDetailClass: CreateVueComponent = CreateVueComponent(GenPagesAuthorDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAuthorDetail.inheritAttrs, inject = GenPagesAuthorDetail.inject, props = GenPagesAuthorDetail.props, propsNeedCastKeys = GenPagesAuthorDetail.propsNeedCastKeys, emits = GenPagesAuthorDetail.emits, components = GenPagesAuthorDetail.components, styles = GenPagesAuthorDetail.styles, setup = fun(component: VueComponent, context: SetupContext): Any? {
        return GenPagesAuthorDetail.setup(component as GenPagesAuthorDetail, context)
    }
    )
}
, fun(instance, renderer): GenPagesAuthorDetail {
    return GenPagesAuthorDetail(instance, renderer)
}
)

internal val GenPagesFollowFollowClass: CreateVueComponent = CreateVueComponent(GenPagesFollowFollow::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesFollowFollow.inheritAttrs, inject = GenPagesFollowFollow.inject, props = GenPagesFollowFollow.props, propsNeedCastKeys = GenPagesFollowFollow.propsNeedCastKeys, emits = GenPagesFollowFollow.emits, components = GenPagesFollowFollow.components, styles = GenPagesFollowFollow.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesFollowFollow.setup(component as GenPagesFollowFollow)
    }
    )
}
, fun(instance, renderer): GenPagesFollowFollow {
    return GenPagesFollowFollow(instance, renderer)
}
)

/**
 * Registered as an ordinary page route, not as a component, so it is opened by navigation like any
 * other page.
 */
internal val GenPagesPrivacyPrivacyDialogClass: CreateVueComponent = CreateVueComponent(GenPagesPrivacyPrivacyDialog::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesPrivacyPrivacyDialog.inheritAttrs, inject = GenPagesPrivacyPrivacyDialog.inject, props = GenPagesPrivacyPrivacyDialog.props, propsNeedCastKeys = GenPagesPrivacyPrivacyDialog.propsNeedCastKeys, emits = GenPagesPrivacyPrivacyDialog.emits, components = GenPagesPrivacyPrivacyDialog.components, styles = GenPagesPrivacyPrivacyDialog.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesPrivacyPrivacyDialog.setup(component as GenPagesPrivacyPrivacyDialog)
    }
    )
}
, fun(instance, renderer): GenPagesPrivacyPrivacyDialog {
    return GenPagesPrivacyPrivacyDialog(instance, renderer)
}
)

/**
 * Starting reader settings. state takes a copy of them, and reset leaves settings alone, so
 * changes through updateSettings last for the life of the process.
 */
internal val defaultSettings: ReaderSettings = ReaderSettings(
    direction = "vertical", // 默认上下滚动
    background = "dark", // 默认暗色
    pageMode = "slide", // 默认滑动翻页
    brightness = 100, // 默认100%亮度
    fontSize = 16, // 默认16px
    autoPreload = true, // 默认启用自动预加载
    showPageNumber = true // 默认显示页码
)

/**
 * This is a single module-level instance that every useReaderStore caller shares. currentPage
 * starts at 1 to match the 1-based paging.
 */
// The settings are copied from the defaults through a JSON round trip
internal val state: Ref<ReaderState> = ref(ReaderState(JSON.parse<ReaderSettings>(UTSJSONObject.assign(_uO(), defaultSettings).toJSONString()) as ReaderSettings, 0, 0, 1, UTSArray<String>(), false))

/**
 * Keyed by the four background names that useReaderStore's backgroundColor matches; any other
 * background value gets the white colour.
 */
internal val backgroundColors: BackgroundColorsMap = BackgroundColorsMap(
    white = "#FFFFFF",
    yellow = "#F5E6D3",
    green = "#C7EDCC",
    dark = "#1A1A1A"
)

/**
 * All lists start empty and the single optional field starts null, so readers must handle an empty
 * store before anything is loaded. This is separate from the reader `state` above.
 * Starts with every list empty and no current comic. It is created once when this file is first
 * loaded and lives as long as the process.
 */
internal val comicStoreState: Ref<ComicState> = ref(ComicState(UTSArray<BannerStoreItem>(), UTSArray<ComicStoreItem>(), UTSArray<ComicStoreItem>(), UTSArray<ComicStoreItem>(), UTSArray<CategoryStoreItem>(), null, UTSArray<String>()))

/**
 * Same path and style as the first entry in definePageRoutes and the entryPagePath set in
 * defineAppConfig; all three have to name the same page.
 */
internal val __uniLaunchPage: Map<String, Any?> = _uM("url" to "pages/index/index", "style" to _uM("navigationBarTitleText" to "飞鸟漫画", "navigationStyle" to "custom"))

/**
 * Stores the theme as an object, not a JSON string, under "theme_store"; loadFromStorage only
 * accepts an object, so switching to a string here would make every load fall into its else
 * branch.
 */
fun saveToStorage() {
			try {
				val themeData = _uO(
					"currentThemeKey" to currentThemeKey.value,
					"currentMode" to currentMode.value
				)
				console.log("保存主题数据:", JSON.stringify(themeData))
				// Only the key and the mode are saved; systemDark is not persisted.
				uni_setStorageSync("theme_store", themeData)
				// 验证保存是否成功
				val verifyData = uni_getStorageSync("theme_store")
				// The read back is logged and nothing else, so a mismatch does not stop or retry
				// the save.
				console.log("验证保存的数据:", JSON.stringify(verifyData))
			} catch (e: Throwable) {
				console.warn("保存主题失败:", e)
			}
		}

/**
 * Errors are logged and swallowed, leaving the refs at their current values, so a bad entry never
 * stops useThemeStore's init.
 */
fun loadFromStorage() {
			try {
				console.log("开始加载主题数据...")
				val data = uni_getStorageSync("theme_store")
				console.log("从存储读取的数据:", JSON.stringify(data))
				// A stored string, or a missing entry, goes to the else branch and leaves both
				// refs unchanged.
				if (data !== null && UTSAndroid.`typeof`(data) == "object") {
					val themeData = data as UTSJSONObject
					val key = themeData["currentThemeKey"] as String?
					val mode = themeData["currentMode"] as String?
					console.log("解析的主题键:", key, "模式:", mode)
					// The stored mode is read only for logging: the mode is rebuilt from the key.
					// Example: stored key "blue" with mode "auto" loads as "blue" and "light"; a
					// missing key keeps the current key, and the mode becomes "light" because null
					// is not "dark".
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

/**
 * Each call returns new closures, but all of them read and write the module refs, so calls from
 * different pages share one theme.
 */
fun useThemeStore(): UTSJSONObject {
		return _uO(
			"init" to fun() {
				// Must run before the CSS update so the update sees the stored palette rather than
				// the green default.
				loadFromStorage()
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
				currentMode.value = newMode
				saveToStorage()
				updateCSSVariables(currentTheme.value)
			},
			"setTheme" to fun(key: String){
				// The key is stored as given even when no palette matches; currentTheme then shows
				// green.
				console.log("setTheme called with:", key)
				// Setting the key first and then the mode means both refs are in their new state
				// before saveToStorage reads them.
				currentThemeKey.value = key
				// 确保 currentMode 与新主题同步
				if (key == "dark") {
					currentMode.value = "dark"
				} else {
					currentMode.value = "light"
				}
				console.log("After setTheme - currentThemeKey:", currentThemeKey.value, "currentMode:", currentMode.value)
				saveToStorage()
				updateCSSVariables(currentTheme.value)
			}
		)
	}

/**
 * Every call builds new computed wrappers over the same appConfig ref; the refs themselves are
 * returned, so callers read and write .value.
 */
fun useAppStore(): UTSJSONObject {
		return _uO(
			"isLogin" to isLogin,
			"userInfo" to userInfo,
			"appConfig" to appConfig,
			"isAppDisabled" to computed(fun(): Boolean {
				// Each computed reads appConfig.value, so replacing the whole config in
				// updateConfig refreshes all of them at once.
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
				// A logo that is not a string at run time, such as one coming from a parsed
				// config, gives the built-in logo path instead.
				val logo = appConfig.value.logo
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
				// Later objects win in the assign, so any field in data overrides the current one;
				// the result is a new object, and assigning it to the ref notifies the computed
				// values above.
				appConfig.value = UTSJSONObject.assign<AppConfig>(_uO(), appConfig.value, data) as AppConfig
			},
			"setSystemInfo" to fun(info: Any?){
				// Stored as a JSON string; a null info is stored as the text "null".
				uni_setStorageSync(SYSTEM_INFO_KEY, JSON.stringify(info))
			}
		)
	}

fun updateCSSVariables(theme: UTSJSONObject) {}

/**
 * Called at many sites, including by responseInterceptor on a 401; each call defines new closures
 * and runs loadUserStore before returning the shared refs.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
fun useUserStore(): UTSJSONObject {
    // 保存数据到存储
    val saveUserStore = fun() {
        // Saves the whole user state in one JSON string under "user-store"; getToken and
        // uploadAvatar parse this same entry, so its "token" field name must not change.
        try {
            val userData = _uO(
                "token" to token.value,
                "userInfo" to userStoreUserInfo.value,
                "isLogin" to userStoreIsLogin.value,
                "readingHistory" to readingHistory.value,
                "bookshelf" to bookshelf.value,
                "followCount" to followCount.value
            )
            // Stored as a string, not an object; loadUserStore and getToken accept either form
            // when reading.
            uni_setStorageSync("user-store", JSON.stringify(userData))
            // Marks the in-memory state as current, so later useUserStore calls skip reloading
            // while a token is set.
            isLoaded = true
        }
        catch (error: Throwable) {
            console.warn("保存用户数据失败:", error)
        }
    }
    // 从存储加载数据
    val loadUserStore = fun() {
        // Skips only when both a load or save has happened and a token is present; with an empty
        // token every call reads storage again. Example: after logout, isLoaded is false and the
        // entry is removed, so the next call takes the new-user branch.
        if (isLoaded && token.value != "") {
            return
        }
        try {
            // Reads storage directly; any failure below is caught by the outer handler and only
            // logged.
            val stored = uni_getStorageSync("user-store")
            // Resets every field, not just the user, so a removed entry also empties history,
            // bookshelf and follow count in memory.
            if (stored == null || stored == "") {
                // 新用户：userInfo 保持为 null
                // 这样 isPhoneBound 和 isEmailBound 才能识别出未绑定状态
                token.value = ""
                userStoreUserInfo.value = null
                userStoreIsLogin.value = false
                readingHistory.value = utsArrayOf<HistoryItem>()
                bookshelf.value = utsArrayOf<BookshelfItem>()
                followCount.value = 0
                isLoaded = true
                return
            }
            // Declared without a value; both branches below assign it, or return early.
            var data: UTSJSONObject
            // Handles the string form that saveUserStore writes and also an object form, which is
            // used as it is.
            if (UTSAndroid.`typeof`(stored) == "string") {
                // 安全解析 JSON，使用 try-catch 避免异常
                try {
                    // A parse failure returns at once and keeps whatever is in memory, but still
                    // marks the store loaded.
                    data = JSON.parse(stored as String) as UTSJSONObject
                } catch (parseError: Throwable) {
                    console.error("loadFromStorage - JSON parse error:", parseError)
                    isLoaded = true
                    return
                }
            }
            else {
                // A value of another type makes this cast throw, which the outer catch logs.
                data = stored as UTSJSONObject
            }
            // Guards against a parsed value that is not an object; that case only marks the store
            // loaded.
            if (UTSAndroid.`typeof`(data) == "object") {
                // 独立赋值每个字段，避免链式检查失败
                val tokenVal = data.get("token")
                // A missing or empty stored token does not clear the in-memory one; only a
                // non-empty value replaces it.
                if (tokenVal != null && tokenVal != "") {
                    // 使用 toString() 安全转换，避免类型转换异常
                    token.value = tokenVal.toString(10)
                }
                // Everything else in the stored user object besides the fields read below is
                // dropped when it is rebuilt as UserInfo.
                val userInfoVal = data.get("userInfo")
                // Only an object rebuilds the user; null, a string or a number leaves
                // userStoreUserInfo null.
                if (userInfoVal != null && UTSAndroid.`typeof`(userInfoVal) == "object") {
                    // 如果 userInfoVal 是对象，安全转换并确保关键字段存在
                    val userInfoObj = userInfoVal as UTSJSONObject
                    // 确保 avatar 字段存在且不为 null
                    if (UTSAndroid.`typeof`(userInfoObj.get("avatar")) != "string") {
                        // Patches the parsed object in place, so the constructor below always sees
                        // a string avatar.
                        userInfoObj.set("avatar", "/static/images/default-avatar.png")
                    }
                    // 使用 UserInfo 构造函数
                    val userInfoObj2 = UserInfo(
                        (userInfoObj.get("id") as Number?) ?: 0,
                        (userInfoObj.get("username") as String?) ?: "",
                        (userInfoObj.get("nickname") as String?) ?: "",
                        (userInfoObj.get("avatar") as String?) ?: "/static/images/default-avatar.png"
                    )
                    // 设置其他可选字段
                    val email = userInfoObj.get("email")
                    // Empty strings are skipped so the email and phone computed values and the
                    // bound checks treat them as unbound.
                    if (email != null && email != "") {
                        userInfoObj2.email = email as String?
                    }
                    val phone = userInfoObj.get("phone")
                    if (phone != null && phone != "") {
                        userInfoObj2.phone = phone as String?
                    }
                    val role = userInfoObj.get("role")
                    // Unlike email and phone, role, vipLevel and vipExpireTime are copied on a
                    // null check alone; a value of the wrong type makes the cast throw into the
                    // outer catch.
                    if (role != null) {
                        userInfoObj2.role = role as String?
                    }
                    val vipLevel = userInfoObj.get("vipLevel")
                    if (vipLevel != null) {
                        userInfoObj2.vipLevel = vipLevel as Number?
                    }
                    val vipExpireTime = userInfoObj.get("vipExpireTime")
                    if (vipExpireTime != null) {
                        userInfoObj2.vipExpireTime = vipExpireTime as String?
                    }
                    userStoreUserInfo.value = userInfoObj2
                }
                else {
                    // 如果 userInfoVal 为 null 或不是对象，保持 userInfo.value 为 null
                    userStoreUserInfo.value = null
                }
                val loginVal = data.get("isLogin")
                // Only a stored boolean true counts; "true" or 1 give false.
                userStoreIsLogin.value = loginVal == true
                val historyVal = data.get("readingHistory")
                if (historyVal != null) {
                    // The arrays are cast without checking their elements, so malformed entries
                    // surface only when a caller reads them.
                    readingHistory.value = historyVal as UTSArray<HistoryItem>
                }
                val shelfVal = data.get("bookshelf")
                if (shelfVal != null) {
                    bookshelf.value = shelfVal as UTSArray<BookshelfItem>
                }
                val followVal = data.get("followCount")
                if (followVal != null) {
                    followCount.value = followVal as Number
                }
                // Each path that finishes, error paths included, sets isLoaded; with an empty
                // token the guard at the top still lets the next call read storage again.
                isLoaded = true
            }
            else {
                isLoaded = true
            }
        }
        catch (error: Throwable) {
            console.warn("加载用户数据失败:", error)
            // A storage or cast error leaves the refs part-way updated: fields assigned before the
            // failure keep their new values.
            isLoaded = true
        }
    }
    // 清除存储数据
    val clearUserStore = fun() {
        // Removes the entry only; the in-memory refs are left for the caller to clear, as logout
        // does.
        try {
            uni_removeStorageSync("user-store")
            // Cleared so the next useUserStore call reloads from storage, which is now empty.
            isLoaded = false
        }
        catch (error: Throwable) {
            console.warn("清除用户数据失败:", error)
        }
    }
    // 计算属性
    val userId = computed<Number>(fun(): Number {
        // Gives 0 when no user is loaded, so callers pass 0 rather than null to APIs that take a
        // user id.
        return if (userStoreUserInfo.value != null) userStoreUserInfo.value!!.id else 0
    }
    )
    val nickname = computed<String>(fun(): String {
        // Falls back to a fixed guest label when no user is loaded.
        return if (userStoreUserInfo.value != null && userStoreUserInfo.value!!.nickname != null) userStoreUserInfo.value!!.nickname!! else "游客"
    }
    )
    val avatar = computed<String>(fun(): String {
        return if (userStoreUserInfo.value != null && userStoreUserInfo.value!!.avatar != null && UTSAndroid.`typeof`(userStoreUserInfo.value!!.avatar) == "string") userStoreUserInfo.value!!.avatar!! else "/static/images/default-avatar.png"
    }
    )
    val isVip = computed<Boolean>(fun(): Boolean {
        // Only a positive vipLevel counts; a null, 0 or negative level means not VIP.
        return if (userStoreUserInfo.value != null && userStoreUserInfo.value!!.vipLevel != null && userStoreUserInfo.value!!.vipLevel!! > 0) true else false
    }
    )
    val username = computed<String>(fun(): String {
        return if (userStoreUserInfo.value != null && userStoreUserInfo.value!!.username != null) userStoreUserInfo.value!!.username!! else ""
    }
    )
    val email = computed<String>(fun(): String {
        return if (userStoreUserInfo.value != null && userStoreUserInfo.value!!.email != null && userStoreUserInfo.value!!.email!! != "") userStoreUserInfo.value!!.email!! else ""
    }
    )
    val phone = computed<String>(fun(): String {
        return if (userStoreUserInfo.value != null && userStoreUserInfo.value!!.phone != null && userStoreUserInfo.value!!.phone!! != "") userStoreUserInfo.value!!.phone!! else ""
    }
    )
    val isPhoneBound = computed<Boolean>(fun(): Boolean {
        // 先获取值
        val phoneValue = phone.value
        console.log("isPhoneBound phoneValue:", phoneValue, "type:", UTSAndroid.`typeof`(phoneValue), "length:", phoneValue.length)
        // Any non-empty phone counts, so a phone of spaces reads as bound; phone already maps null
        // and "" to "".
        val result = phoneValue.length > 0
        console.log("isPhoneBound result:", result)
        return result
    }
    )
    val isEmailBound = computed<Boolean>(fun(): Boolean {
        // 先获取值
        val emailValue = email.value
        console.log("isEmailBound emailValue:", emailValue, "type:", UTSAndroid.`typeof`(emailValue), "length:", emailValue.length)
        val result = emailValue.length > 0
        console.log("isEmailBound result:", result)
        return result
    }
    )
    // Plain alias of userStoreIsLogin, exposed as a read-only computed next to the writable ref.
    val isLoggedIn: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
        return userStoreIsLogin.value
    }
    )
    // 方法
    val login = fun(params: LoginParams): UTSPromise<Unit> {
        // Login.kt's login receives saveUserStore, so any saving after login is left to it.
        return wrapUTSPromise(suspend { login(params, saveUserStore); Unit })
    }
    // Clears the token, the user and the login flag in memory but leaves reading history,
    // bookshelf and follow count until the next load finds storage empty.
    val logout = fun() {
        token.value = ""
        userStoreUserInfo.value = null
        userStoreIsLogin.value = false
        // Set here before clearUserStore, so the flag is false even if removing the entry throws.
        isLoaded = false
        clearUserStore()
    }
    // Saves at once, so getToken and uploadAvatar, which read storage, see the new token on their
    // next call.
    val setToken = fun(tokenStr: String) {
        token.value = tokenStr
        saveUserStore()
    }
    // Also sets the login flag, so storing a user is what marks the session logged in.
    val setUserInfo = fun(info: UserInfo) {
        userStoreUserInfo.value = info
        userStoreIsLogin.value = true
        saveUserStore()
    }
    // Does nothing when no user is loaded. A field is taken from info when present and non-null,
    // otherwise kept; passing null keeps the old value, so no field can be cleared through this
    // method. Example: info with only nickname keeps id, username, avatar and all optional fields.
    val updateUserInfo = fun(info: UTSJSONObject) {
        // 接受可选字段的对象
        if (userStoreUserInfo.value != null) {
            // 创建一个新的 UserInfo 对象，使用 info 中的字段来更新
            val currentInfo = userStoreUserInfo.value!!
            // 注意：由于 UTS 的限制，我们需要手动处理可选字段
            // id 字段可能在 info 中不存在，所以需要从 currentInfo 获取
            val id: Number = if (info["id"] != null) (info.get("id") as Number) else currentInfo.id
            // The casts are unchecked against the map's contents, so a value of the wrong type,
            // such as a numeric username, throws here.
            val username: String = if (info["username"] != null) (info.get("username") as String) else currentInfo.username
            val nickname: String = if (info["nickname"] != null) (info.get("nickname") as String) else currentInfo.nickname
            val avatar: String = if (info["avatar"] != null) (info.get("avatar") as String) else currentInfo.avatar
            // A new object rather than a mutation, so assigning it replaces the ref value and
            // notifies readers.
            val updatedInfo = UserInfo(id, username, nickname, avatar)
            // 设置可选字段
            if (info["email"] != null) {
                updatedInfo.email = info.get("email") as String?
            } else if (currentInfo.email != null) {
                updatedInfo.email = currentInfo.email
            }
            if (info["phone"] != null) {
                updatedInfo.phone = info.get("phone") as String?
            } else if (currentInfo.phone != null) {
                updatedInfo.phone = currentInfo.phone
            }
            if (info["role"] != null) {
                updatedInfo.role = info.get("role") as String?
            } else if (currentInfo.role != null) {
                updatedInfo.role = currentInfo.role
            }
            if (info["vipLevel"] != null) {
                updatedInfo.vipLevel = info.get("vipLevel") as Number?
            } else if (currentInfo.vipLevel != null) {
                updatedInfo.vipLevel = currentInfo.vipLevel
            }
            if (info["vipExpireTime"] != null) {
                updatedInfo.vipExpireTime = info.get("vipExpireTime") as String?
            } else if (currentInfo.vipExpireTime != null) {
                updatedInfo.vipExpireTime = currentInfo.vipExpireTime
            }
            // Saving after the swap writes the merged user, not the old one.
            userStoreUserInfo.value = updatedInfo
            saveUserStore()
        }
    }
    val addReadingHistory = fun(history: HistoryItem) {
        // Adds to the front without removing earlier entries for the same comic, so repeats are
        // kept.
        readingHistory.value.unshift(history)
        // Keeps the 100 newest; example: with 100 entries, adding one gives 101 and the slice
        // drops the oldest.
        if (readingHistory.value.length > 100) {
            readingHistory.value = readingHistory.value.slice(0, 100)
        }
        saveUserStore()
    }
    val clearReadingHistory = fun() {
        readingHistory.value = utsArrayOf()
        saveUserStore()
    }
    val addToBookshelf = fun(book: BookshelfItem) {
        // Matches by id with numberEquals; a duplicate id is ignored and nothing is saved.
        if (!bookshelf.value.some(fun(item): Boolean {
            return numberEquals(item.id, book.id)
        }
        )) {
            bookshelf.value.unshift(book)
            saveUserStore()
        }
    }
    val removeFromBookshelf = fun(bookId: Number) {
        // Saves even when no item matched, writing the unchanged list.
        bookshelf.value = bookshelf.value.filter(fun(item): Boolean {
            return !numberEquals(item.id, bookId)
        }
        )
        saveUserStore()
    }
    val isInBookshelf = fun(bookId: Number): Boolean {
        return bookshelf.value.some(fun(item): Boolean {
            return numberEquals(item.id, bookId)
        }
        )
    }
    // Not saved here, unlike the other setters; the count reaches storage only with a later save.
    val setFollowCount = fun(count: Number) {
        followCount.value = count
    }
    // Runs on every call; the guard inside makes it cheap once a token is loaded.
    loadUserStore()
    
    // The map holds the refs and computed objects themselves, so callers read .value and see later
    // changes.
    return _uO(
        "token" to token,
        "userInfo" to userStoreUserInfo,
        "isLogin" to userStoreIsLogin,
        "isLoggedIn" to isLoggedIn,
        "readingHistory" to readingHistory,
        "bookshelf" to bookshelf,
        "followCount" to followCount,
        "userId" to userId,
        "username" to username,
        "email" to email,
        "phone" to phone,
        "isPhoneBound" to isPhoneBound,
        "isEmailBound" to isEmailBound,
        "nickname" to nickname,
        "avatar" to avatar,
        "isVip" to isVip,
        "login" to login,
        "logout" to logout,
        "setToken" to setToken,
        "setUserInfo" to setUserInfo,
        "updateUserInfo" to updateUserInfo,
        "addReadingHistory" to addReadingHistory,
        "clearReadingHistory" to clearReadingHistory,
        "addToBookshelf" to addToBookshelf,
        "removeFromBookshelf" to removeFromBookshelf,
        "isInBookshelf" to isInBookshelf,
        "setFollowCount" to setFollowCount
    )
}

/**
 * mask true blocks touches while the loading overlay is shown.
 */
fun showLoading(title: String = "加载中...") {
    uni_showLoading(ShowLoadingOptions(title = title, mask = true))
}

/**
 * Errors from hiding are swallowed, so a hide without a matching show is harmless.
 */
fun hideLoading() {
    try {
        uni_hideLoading(null)
    } catch (e: Throwable) {
        // 忽略错误
    }
}

/**
 * API 服务
 * 封装后端 API 调用
 */

// 获取认证Token
fun getToken(): String {
    // Reads the token from the stored "user-store" entry rather than from the token ref, so only
    // saved tokens are sent. Any failure, or a token that is not a string, gives "".
    try {
        val userStoreData = getStorageSync("user-store")
        if (userStoreData == null) {
            return ""
        }
        // Handles both the JSON string that saveUserStore writes and an object form.
        if (UTSAndroid.`typeof`(userStoreData) == "string") {
            if (userStoreData == "") {
                return ""
            }
            try {
                val parsed = JSON.parse(userStoreData as String) as UTSJSONObject
                val token = parsed["token"]
                if (token != null && UTSAndroid.`typeof`(token) == "string") {
                    return (token as String)
                }
            }
             catch (e: Throwable) {
                console.warn("解析 user-store JSON 失败:", e)
                return ""
            }
        }
         else if (UTSAndroid.`typeof`(userStoreData) == "object") {
            // Object form: read directly without parsing.
            val token = (userStoreData as UTSJSONObject)["token"]
            if (token != null && UTSAndroid.`typeof`(token) == "string") {
                return (token as String)
            }
        }
    }
     catch (e: Throwable) {
        console.warn("获取 token 失败:", e)
    }
    // Reached when the entry parses but has no string token, or after an outer error.
    return ""
}

// HTTP 请求拦截器
fun requestInterceptor(options: RequestOptions): RequestOptions {
    // 添加 token
    val token = getToken()

    // 初始化 headers（保留用户传入的自定义请求头）
    var headers: UTSJSONObject = _uO("Content-Type" to "application/json")

    // 保留用户传入的自定义请求头
    if (options.header != null) {
        // Only the five keys listed below are copied from the caller's header; any other custom
        // header is dropped.
        val customHeader = options.header as UTSJSONObject
        // Copying these after the default means a caller's Content-Type replaces the JSON default.
        val standardHttpHeaders: UTSArray<String> = _uA(
            "Authorization",
            "Content-Type",
            "X-Token",
            "token",
            "accessToken"
        )
        // Missing keys are skipped, so an absent key never writes null into the headers.
        for (key in resolveUTSValueIterator(standardHttpHeaders)) {
            val value = customHeader[key]
            if (value != null) {
                headers[key] = value
            }
        }
    }

    // 如果有token，添加Authorization header（覆盖用户传入的）
    if (token != null && token != "") {
        // A stored token always replaces a caller's Authorization value; with no token a caller's
        // value is kept.
        headers["Authorization"] = "Bearer " + token
    }

    // 设置 headers 到 options
    options.header = headers

    // 如果 URL 不是完整 URL，添加基础 URL
    if (!options.url.startsWith("http")) {
        // Plain concatenation, so relative paths need a leading "/". Any URL starting with "http",
        // "https" included, is left as it is.
        options.url = BASE_URL + options.url
    }

    // The same options object is changed and returned, so the caller's RequestOptions carries the
    // final URL and headers afterwards.
    return options
}

// HTTP 响应拦截器
fun <T> responseInterceptor(res: Any, noRedirect: Boolean = true): T {
    // Turns a raw response into the data payload or throws a UTSError carrying the server message
    // or a fixed fallback.
    console.log("=== responseInterceptor 开始执行 ===")
    // 检查 HTTP 状态码
    val statusCodeInfo: Number = 200
    // The JSON round trip turns the network result into a UTSJSONObject so its fields can be read
    // by name.
    val normalizedRes = JSON.parse(JSON.stringify(res)) as UTSJSONObject
    // A missing statusCode makes this cast throw, which request turns into a rejection.
    val statusCode = normalizedRes["statusCode"] as Number
    val dataObj = normalizedRes["data"] as UTSJSONObject?
    console.log("statusCode:", statusCode)
    console.log("dataObj:", dataObj != null)
    val businessMessage = if (dataObj != null) {
        dataObj["message"] as String?
    } else {
        null
    }
    console.log("businessMessage:", businessMessage)
    // Only HTTP 200 passes; any other status, 201 included, throws with the server message when
    // present.
    if (!numberEquals(statusCode, statusCodeInfo)) {
        console.log("HTTP 错误:", statusCode)
        when {
            // On 401 the user store is loaded even when noRedirect is true, because useUserStore
            // always runs its load.
            numberEquals(statusCode, 401) -> {
                // token 过期或无效，直接跳转到登录页面（除非指定不重定向）
                val userStore = useUserStore()
                // noRedirect defaults to true both here and in request, so logout and the login
                // redirect happen only when a caller passes noRedirect false.
                if (!noRedirect) {
                    (userStore["logout"] as (() -> Unit)?)?.invoke()
                    navigateTo(NavigateToOptions(url = "/pages/login/login"))
                }
                val errorMsg = businessMessage ?: "未登录或登录已过期"
                throw UTSError(errorMsg)
            }
            numberEquals(statusCode, 403) -> {
                val errorMsg = businessMessage ?: "无权访问"
                throw UTSError(errorMsg)
            }
            numberEquals(statusCode, 404) -> {
                val errorMsg = businessMessage ?: "请求的资源不存在"
                throw UTSError(errorMsg)
            }
            numberEquals(statusCode, 400) -> {
                val errorMsg = businessMessage ?: "请求参数错误"
                throw UTSError(errorMsg)
            }
            numberEquals(statusCode, 500) -> {
                val errorMsg = businessMessage ?: "服务器错误"
                throw UTSError(errorMsg)
            }
            else -> {
                val errorMsg = businessMessage ?: "请求失败: " + statusCode.toString(10)
                throw UTSError(errorMsg)
            }
        }
    }

    // After HTTP 200 the body's code must be 200 or 201; any other value, or a missing code,
    // throws.
    if (dataObj != null && !numberEquals(dataObj["code"], statusCodeInfo) && !numberEquals(dataObj["code"], 201)) {
        console.log("业务错误 code:", dataObj["code"])
        // The same message rule applies to every business error; only code 401 adds the logout and
        // redirect.
        val message = dataObj["message"] as String? ?: "操作失败"
        val code = dataObj["code"]
        when {
            numberEquals(code, 401) -> {
                // 未授权，token 过期或无效，直接跳转到登录页面（除非指定不重定向）
                val userStore = useUserStore()
                if (!noRedirect) {
                    (userStore["logout"] as (() -> Unit)?)?.invoke()
                    navigateTo(NavigateToOptions(url = "/pages/login/login"))
                }
                throw UTSError(message)
            }
            numberEquals(code, 400) ->
                throw UTSError(message)
            else ->
                throw UTSError(message)
        }
    }
    console.log("=== responseInterceptor 执行成功，返回数据 ===")
    // 返回后端 ApiResponse 的 data 字段
    if (dataObj == null) {
        // Reached when HTTP 200 came back without an object body.
        throw UTSError("响应数据为空")
    }

    val message: String? = dataObj["message"] as String?
    val codeValue = dataObj["code"] as Number?
    val data = dataObj["data"] as Any

    if (codeValue == null) {
        throw UTSError("响应数据格式错误：缺少 code 字段")
    }

    // 深拷贝 data，失败时原样返回
    return try {
        // Deep copy through JSON, so callers never share objects with the raw response; T is
        // unchecked at run time.
        JSON.parse(JSON.stringify(data)) as T
    }
     catch (e: Throwable) {
        // If the copy fails the payload is returned as it is, still with an unchecked cast.
        data as T
    }
}

// 基础请求方法
fun <T> request(options: RequestOptions): UTSPromise<T> {
    // Every outcome settles the promise once: interceptor failure, network failure and response
    // errors reject, a checked payload resolves.
    return UTSPromise(fun(resolve, reject) {
        console.log("=== request 函数开始执行 ===")
        console.log("原始 options.url:", options.url)

        // 应用请求拦截器
        var processedOptions: RequestOptions
        try {
            // An interceptor error rejects before any network call or loading overlay.
            processedOptions = requestInterceptor(options)
            console.log("=== requestInterceptor 执行成功 ===")
        }
         catch (error: Throwable) {
            console.log("=== requestInterceptor 执行失败 ===")
            console.log("错误:", JSON.stringify(error))
            // return stops the executor so no request is sent after the rejection.
            reject(error)
            return
        }

        console.log("=== API 请求开始 ===")
        console.log("请求 URL:", processedOptions.url)
        console.log("请求方法:", processedOptions.method)
        console.log("请求参数:", JSON.stringify(processedOptions.data))
        // 日志中隐藏令牌
        val loggedHeader = JSON.parse(JSON.stringify(processedOptions.header)) as UTSJSONObject?
        if (loggedHeader != null) {
            // The masked copy is used for logging only; processedOptions.header still carries the
            // real token.
            for (key in resolveUTSValueIterator(_uA("Authorization", "X-Token", "token", "accessToken"))) {
                if (loggedHeader[key] != null) {
                    loggedHeader[key] = "***"
                }
            }
        }
        console.log("请求头:", JSON.stringify(loggedHeader))

        // 请求开始加载的提示
        if (processedOptions.loading != false) {
            // The overlay is shown unless loading is exactly false, so null means show.
            showLoading()
        }

        // Fully qualified so the call reaches the network module rather than this file's own
        // request function.
        uts.sdk.modules.DCloudUniNetwork.request<Any>(
            uts.sdk.modules.DCloudUniNetwork.RequestOptions<Any>(
                url = processedOptions.url,
                data = processedOptions.data,
                header = processedOptions.header,
                method = if (processedOptions.method != null) {
                    processedOptions.method!!
                } else {
                    "GET"
                },
                success = fun(res: RequestSuccess<Any>) {
                    // Errors thrown by responseInterceptor are caught here and turned into a
                    // rejection instead of escaping the callback.
                    try {
                        // 应用响应拦截器
                        val processedResData = responseInterceptor<T>(res, if (processedOptions.noRedirect != null) {
                            processedOptions.noRedirect!!
                        } else {
                            true
                        })
                        console.log("=== API 请求成功 ===")
                        // Resolves with the copied data field of the body, not the whole response.
                        resolve(processedResData)
                    }
                     catch (error: Throwable) {
                        console.log("=== API 响应处理异常 ===")
                        console.log("异常信息:", JSON.stringify(error))
                        reject(error)
                    }
                },
                fail = fun(err: RequestFail) {
                    console.log("=== API 请求失败 ===")
                    console.log("失败信息:", JSON.stringify(err))
                    // Network failures lose the original error in the rejection; its details are
                    // only logged.
                    reject(UTSError("网络请求失败，请检查网络"))
                },
                complete = fun(res: Any) {
                    // 请求完成，隐藏加载提示
                    if (processedOptions.loading != false) {
                        // Uses the same loading test as the show call, so each shown overlay is
                        // hidden once the request completes either way.
                        hideLoading()
                    }
                }
            )
        )
    })
}

// GET 请求
fun <T> get(url: String, params: UTSJSONObject? = null, options: UTSJSONObject = _uO()): UTSPromise<T> {
    // Builds the query from an allow-list: only keys in queryParams are sent, in the list's order,
    // and any other key in params is dropped. Example: params page 2, foo 1 and keyword "a b" give
    // "?page=2&keyword=a%20b".
    console.log("=== get 函数被调用 ===")
    console.log("URL:", url)
    console.log("参数:", JSON.stringify(params))
    // 处理query params
    var finalUrl = url
    if (params != null) {
        // A new query parameter must be added to this list, or get drops it without warning.
        val queryParams: UTSArray<String> = _uA("id", "page", "limit", "size", "keyword", "category", "sort", "order", "comicid", "chapterid", "authorid", "userId", "type", "status", "comic_id", "author_id", "user_id", "author", "artist", "tags", "score_order", "fav_order", "view_order", "score", "identifier", "identifiers", "cateid")
        var queryString = ""
        for (key in resolveUTSValueIterator(queryParams)) {
            val value = params[key]
            if (value != null) {
                if (queryString != "") {
                    queryString += "&"
                }
                // Null values are skipped above; numbers are turned into base-10 text and every
                // value is URL-encoded.
                queryString += key + "=" + encodeURIComponent(value.toString_number_nullable(10))
            }
        }
        if (queryString != "") {
            // Appends with "&" when the URL already has a query, otherwise starts one with "?".
            finalUrl = url + (if (url.includes("?")) {
                "&"
            } else {
                "?"
            }) + queryString
        }
    }

    console.log("=== get 函数构建 requestOptions ===")
    // header, loading and noRedirect stay null unless options sets them, so request uses its
    // defaults.
    val requestOptions: RequestOptions = RequestOptions(
        url = finalUrl,
        method = "GET"
    )

    // 如果有额外的options，合并
    val method = options["method"]
    // options can turn a get into another method while keeping the query string.
    if (method != null) {
        requestOptions.method = method as String
    }
    val header = options["header"]
    if (header != null) {
        requestOptions.header = header as UTSJSONObject
    }
    val loading = options["loading"]
    if (loading != null) {
        requestOptions.loading = loading as Boolean
    }
    val noRedirect = options["noRedirect"]
    if (noRedirect != null) {
        requestOptions.noRedirect = noRedirect as Boolean
    }

    console.log("=== get 函数准备调用 request ===")
    console.log("requestOptions.url:", requestOptions.url)
    console.log("requestOptions.method:", requestOptions.method)

    // Returns request's promise as it is; the logging around it does not change the result.
    val result = request<T>(requestOptions)
    console.log("=== get 函数已返回 Promise ===")
    return result
}

// POST 请求
fun <T> post(url: String, data: Any?, options: UTSJSONObject = _uO()): UTSPromise<T> {
    // Unlike get, no method override is read from options, so post always sends POST.
    val requestOptions = RequestOptions(
        url = url,
        method = "POST",
        data = if (data != null) {
            // The JSON round trip turns typed parameter objects into a plain UTSJSONObject body; a
            // null body becomes an empty object.
            JSON.parse(JSON.stringify(data)) as UTSJSONObject
        } else {
            _uO()
        }
    )

    // 如果有额外的options，合并
    val header = options["header"]
    if (header != null) {
        requestOptions.header = header as UTSJSONObject
    }
    val loading = options["loading"]
    if (loading != null) {
        requestOptions.loading = loading as Boolean
    }
    val noRedirect = options["noRedirect"]
    if (noRedirect != null) {
        requestOptions.noRedirect = noRedirect as Boolean
    }

    // Same pipeline as get: interceptors, loading overlay and response unwrapping.
    return request<T>(requestOptions)
}

// 获取应用配置
fun fetchAppConfig(): Unit {
    // Runs without returning its promise; the store is updated whenever the request settles.
    console.log("=== 开始获取应用配置 ===")
    // No query params, so get sends the bare path.
    get<UTSJSONObject>("/api/system/appconfig").then(fun(appInfo: UTSJSONObject) {
        console.log("=== getAppConfig 返回数据 ===")
        console.log("返回数据类型:", UTSAndroid.`typeof`(appInfo))
        console.log("返回数据:", JSON.stringify(appInfo))
        if (appInfo != null) {
            // appStatus must equal 1 for the app to stay enabled; a missing or different value
            // disables it. Example: appStatus 0 or absent gives isAppDisabled true.
            val config = AppConfig(
                name = appInfo["appName"] as String? ?: "飞鸟漫画",
                version = appInfo["appVersion"] as String? ?: "1.0.0",
                description = appInfo["appDescription"] as String? ?: "一款优质的漫画阅读应用",
                logo = appInfo["appLogo"] as String? ?: "/static/logo.png",
                disabledMessage = appInfo["disableMessage"] as String? ?: "应用暂时不可用",
                contactEmail = appInfo["contactEmail"] as String? ?: "support@mail.example",
                isAppDisabled = !numberEquals(appInfo["appStatus"], 1),
                false,
                false
            )
            console.log("=== 准备调用 updateConfig ===")
            console.log("配置对象:", JSON.stringify(config))
            val appStore = useAppStore()
            (appStore["updateConfig"] as ((AppConfig) -> Unit)?)?.invoke(config)
            // Stored as a JSON string only on success; the fallback path below does not write
            // storage.
            setStorageSync("appConfig", JSON.stringify(config))
            console.log("=== updateConfig 调用完成 ===")
        }
    }).`catch`(fun(error: Any?) {
        console.log("=== 获取应用配置失败 ===")
        console.log("错误类型:", UTSAndroid.`typeof`(error))
        console.error("获取应用基本信息失败:", error)
        // On failure the app falls back to built-in values with isAppDisabled false, so a config
        // error never blocks the app.
        val config = AppConfig(
            name = "飞鸟漫画",
            version = "1.0.0",
            description = "一款优质的漫画阅读应用",
            logo = "/static/logo.png",
            disabledMessage = "",
            contactEmail = "support@mail.example",
            isAppDisabled = false,
            false,
            false
        )
        // The fallback also goes through updateConfig, so fields not set here come from the merge
        // with the current config.
        val appStore = useAppStore()
        (appStore["updateConfig"] as ((AppConfig) -> Unit)?)?.invoke(config)
    })
}

// type: "login", "bind" or "verify"; the server answers true and prints the code in its log.
fun sendPhoneCode(phone: String, type: String): UTSPromise<Any?> {
    // Body keys are phone and type.
    return post("/api/user/sendPhoneCode", _uO("phone" to phone, "type" to type))
}
// type: "bind" or "verify".
fun sendEmailCode(email: String, type: String): UTSPromise<Any?> {
    return post("/api/user/sendEmailCode", _uO("email" to email, "type" to type))
}
/**
 * The typed params are sent as a JSON copy through post.
 */
fun bindPhone(data: BindPhoneParams): UTSPromise<UTSJSONObject?> {
    return post<UTSJSONObject?>("/api/user/bindphone", data)
}
fun updateUserInfo(data: UpdateUserInfoParams): UTSPromise<UTSJSONObject?> {
    return post<UTSJSONObject?>("/api/user/update", data)
}
fun bindEmail(data: BindEmailParams): UTSPromise<UTSJSONObject> {
    return post<UTSJSONObject>("/api/user/bindemail", data)
}
fun unbindPhone(code: String): UTSPromise<Any?> {
    return post("/api/user/unbindphone", _uO(
        "code" to code
    ))
}
fun unbindEmail(code: String): UTSPromise<Any?> {
    return post("/api/user/unbindemail", _uO(
        "code" to code
    ))
}
/**
 * No params, and errors throw like any other get.
 */
fun getSupportedLoginTypes(): UTSPromise<UTSJSONObject> {
    return get<UTSJSONObject>("/api/user/logintypes")
}
/**
 * Posts the credentials only; nothing here touches the user store or the token.
 */
fun login(data: PasswordLoginParams): UTSPromise<UTSJSONObject> {
    return post<UTSJSONObject>("/api/user/login", data)
}
fun phoneLogin(data: PhoneLoginParams): UTSPromise<UTSJSONObject> {
    return post<UTSJSONObject>("/api/user/phoneLogin", data)
}
fun register(data: RegisterParams): UTSPromise<UTSJSONObject> {
    return post<UTSJSONObject>("/api/user/register", data)
}
/**
 * Uploads through uploadFile directly instead of request, so there is no loading overlay, no
 * header filtering and no responseInterceptor. The file may be a path string or an object with a
 * path field; if neither gives a path the upload is still tried with "".
 */
fun uploadAvatar(file: Any): UTSPromise<UploadAvatarResponse> {
    console.log("=== uploadAvatar 函数开始 ===")
    console.log("file parameter:", file)
    console.log("file type:", UTSAndroid.`typeof`(file))
    
    // 解析 file 参数，判断传入的是字符串还是对象
    var filePath: String = ""
    // A string is used as the path as it is.
    if (UTSAndroid.`typeof`(file) == "string") {
        // 如果传入的是字符串路径，直接使用
        filePath = file as String
        console.log("filePath from string:", filePath)
    } else {
        // 如果传入的是对象，提取 path 属性
        val fileObj = file as UTSJSONObject
        // A non-string, non-object file makes the cast above throw out of uploadAvatar before a
        // promise exists.
        if (fileObj.get("path") != null) {
            // 使用类型断言来访问 UTSJSONObject 的属性
            filePath = fileObj.get("path") as String
        } else {
            // 尝试将对象转换为 JSON 并解析
            try {
                // Second try through a JSON copy, for objects whose path is only visible after
                // serialising; failure leaves the path empty.
                val jsonObj = JSON.parse(JSON.stringify(file)) as UTSJSONObject
                if (jsonObj.get("path") != null) {
                    filePath = jsonObj.get("path") as String
                }
            } catch (e: Throwable) {
                console.log("解析 file JSON 失败:", e)
            }
        }
    }
    console.log("filePath:", filePath)

    // 获取 token
    var tokenStr = ""
    // Same token rules as getToken: a missing, empty, unparsable or non-string token gives "".
    try {
        val userStoreValue = uni_getStorageSync("user-store")
        // 处理不同类型的 userStoreValue
        if (userStoreValue == null) {
            tokenStr = ""
        } else if (UTSAndroid.`typeof`(userStoreValue) == "string") {
            // 如果是字符串类型
            val str = userStoreValue as String
            if (str == "") {
                tokenStr = ""
            } else {
                // 如果需要解析存储的 JSON 对象，使用 JSON.parse
                try {
                    val userStoreObj = JSON.parse(str) as UTSJSONObject
                    val token = userStoreObj.get("token")
                    if (token != null && UTSAndroid.`typeof`(token) == "string") {
                        tokenStr = token as String
                    }
                } catch (e: Throwable) {
                    console.warn("解析 user-store JSON 失败:", e)
                    tokenStr = ""
                }
            }
        } else if (UTSAndroid.`typeof`(userStoreValue) == "object") {
            // 如果已经是对象类型，直接使用
            val userStoreObj = userStoreValue as UTSJSONObject
            val token = userStoreObj.get("token")
            if (token != null && UTSAndroid.`typeof`(token) == "string") {
                tokenStr = token as String
            }
        }
    } catch (e: Throwable) {
        console.warn("获取 token 失败:", e)
        tokenStr = ""
    }
    // token 本身不写入日志
    console.log("tokenStr:", if (tokenStr == "") "" else "***")

    return UTSPromise<UploadAvatarResponse>(fun(resolve, reject){
        console.log("=== Promise 构造函数开始 ===")
        console.log("准备调用 uni.uploadFile，filePath:", filePath)
        // The header is "Bearer " followed by the token even when the token is empty.
        uni_uploadFile(UploadFileOptions(url = "$BASE_URL/api/user/uploadAvatar", filePath = filePath, name = "avatar", header = _uO(
            "Authorization" to "Bearer $tokenStr"), success = fun(res: UploadFileSuccess) {
            console.log("=== uploadAvatar success 开始 ===")
            console.log("res.data type:", UTSAndroid.`typeof`(res.data))
            console.log("res.data:", res.data)
            // 解析返回的字符串
            try {
                // uploadFile returns the body as text, so it is parsed here rather than by an
                // interceptor.
                val responseData: String = res.data
                val parsedData = JSON.parse(responseData) as UTSJSONObject
                console.log("parsed data type:", UTSAndroid.`typeof`(parsedData))
                console.log("parsed data:", JSON.stringify(parsedData))
                // 检查响应状态
                val code = parsedData.get("code")
                console.log("code:", code)
                // Only code 200 succeeds; unlike responseInterceptor, 201 is treated as failure.
                if (numberEquals(code, 200)) {
                    // 从 parsedData.data 中提取 avatar 信息
                    val responseData = parsedData.get("data") as UTSJSONObject
                    console.log("responseData type:", UTSAndroid.`typeof`(responseData))
                    console.log("responseData:", JSON.stringify(responseData))
                    // A missing or non-string avatar makes this cast throw, which the catch below
                    // turns into the generic upload failure.
                    val avatarValue = responseData.get("avatar") as String
                    console.log("avatarValue:", avatarValue, "type:", UTSAndroid.`typeof`(avatarValue))
                    // 创建返回对象
                    val result = UploadAvatarResponse(avatar = avatarValue)
                    console.log("result object:", JSON.stringify(result))
                    console.log("result type:", UTSAndroid.`typeof`(result))
                    resolve(result)
                } else {
                    // 如果状态码不是 200，返回错误
                    reject(UTSError(parsedData.get("message") as String? ?: "上传失败"))
                }
            } catch (err: Throwable) {
                console.log("uploadAvatar error:", JSON.stringify(err))
                // Parse and cast errors all reject with the same fixed message.
                reject(UTSError("上传失败"))
            }
            console.log("=== uploadAvatar success 结束 ===")
        }, fail = fun(err: UploadFileFail) {
            // The fail details are discarded; only a fixed message is passed on.
            reject(UTSError("网络请求失败"))
        }))
    })
}
/**
 * No params and an untyped result.
 */
fun getUserStats(): UTSPromise<Any?> {
    return get("/api/comic/userStats")
}
/**
 * Returns the home payload as the server sends it.
 */
fun getHomeData(): UTSPromise<UTSJSONObject> {
    return get<UTSJSONObject>("/api/comic/home")
}
// Every set field is sent; pageSize and sortBy go under the names the server reads, limit and type.
fun getComicList(params: ComicListParams): UTSPromise<UTSJSONObject> {
    // limit wins over pageSize and type over sortBy when both are set; null entries are skipped by
    // get, so unset filters never reach the query.
    return get<UTSJSONObject>("/api/comic/list", _uO(
        "page" to params.page,
        "limit" to (params.limit ?: params.pageSize),
        "type" to (params.type ?: params.sortBy),
        "cateid" to params.cateid,
        "keyword" to params.keyword,
        "author" to params.author,
        "artist" to params.artist,
        "tags" to params.tags,
        "status" to params.status,
        "score_order" to params.score_order,
        "fav_order" to params.fav_order,
        "view_order" to params.view_order
    ))
}
fun getCategories(): UTSPromise<UTSJSONObject> {
    return get<UTSJSONObject>("/api/comic/categories")
}
fun getTags(): UTSPromise<UTSJSONObject> {
    return get<UTSJSONObject>("/api/comic/tags")
}
/**
 * keyword, page and limit are all on get's allow-list.
 */
fun searchComics(keyword: String, params: PageParams): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/search", _uO("keyword" to keyword, "page" to params.page, "limit" to (params.limit ?: params.pageSize)))
}
/**
 * Uses comic_id, one of the allow-listed keys.
 */
fun getChapterList(comicId: Number): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/chapters", _uO("comic_id" to comicId))
}
fun getComicDetail(id: Number): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/detail", _uO("id" to id))
}
fun getRecommendComics(comicId: Number, limit: Number): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/recommend", _uO("comic_id" to comicId, "limit" to limit))
}
fun getRatingStats(comicId: Number): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/ratingStats", _uO("comic_id" to comicId))
}
fun getUserRating(comicId: Number): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/userRating", _uO("comic_id" to comicId))
}
fun submitRating(comicId: Number, score: Number): UTSPromise<UTSJSONObject?> {
    return post<UTSJSONObject?>("/api/comic/rate", _uO("comic_id" to comicId, "score" to score))
}
fun addFavorite(comicId: Number): UTSPromise<Any?> {
    return post("/api/comic/addFavorite", _uO("comic_id" to comicId))
}
/**
 * This endpoint takes the lower-case chapterid key rather than chapter_id.
 */
fun getChapterContent(chapterId: Number): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/chapter", _uO("chapterid" to chapterId))
}
/**
 * A POST body, so the key chapter_id needs no allow-listing.
 */
fun addHistory(comicId: Number, chapterId: Number): UTSPromise<Any?> {
    return post("/api/comic/addHistory", _uO("comic_id" to comicId, "chapter_id" to chapterId))
}
fun getFavorites(params: PageParams): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/favorites", _uO("page" to params.page, "limit" to (params.limit ?: params.pageSize)))
}
fun removeFavorite(comicId: Number): UTSPromise<Any?> {
    return post("/api/comic/removeFavorite", _uO("comic_id" to comicId))
}
fun getHistory(params: PageParams): UTSPromise<UTSJSONObject?> {
    return get<UTSJSONObject?>("/api/comic/history", _uO("page" to params.page, "limit" to (params.limit ?: params.pageSize)))
}
/**
 * The id array is sent in the JSON body as it is.
 */
fun deleteHistoryItems(ids: UTSArray<Number>): UTSPromise<Any?> {
    return post("/api/comic/deleteHistory", _uO("ids" to ids))
}
/**
 * post turns the null body into an empty object.
 */
fun clearHistory(): UTSPromise<Any?> {
    return post("/api/comic/clearHistory", null)
}
/**
 * Each call builds new computed values and closures over the shared state ref, so every reader
 * page works on one position and one set of settings.
 */
fun useReaderStore(): UTSJSONObject {
    // Matches background against the keys of backgroundColors; an unknown value falls through to
    // white.
    val backgroundColor = computed(fun(): Any? {
        val bg = state.value.settings.background
        if (bg == "white") {
            return backgroundColors.white
        }
        if (bg == "yellow") {
            return backgroundColors.yellow
        }
        if (bg == "green") {
            return backgroundColors.green
        }
        if (bg == "dark") {
            return backgroundColors.dark
        }
        return backgroundColors.white
    })
    // Only the dark background gets white text; the three light backgrounds share the dark text
    // colour.
    val textColor = computed(fun(): String {
        val bg = state.value.settings.background
        if (bg == "dark") {
            return "#FFFFFF"
        }
        return "#333333"
    })
    // This counts the loaded chapterContent entries.
    val totalPages = computed(fun(): Number {
        // Pages are counted as entries in chapterContent, so 0 until setChapterContent runs.
        return state.value.chapterContent.length
    })
    // Only non-null fields are applied, with no range check, so any brightness or font size
    // passes.
    val updateSettings = fun(settings: UpdateSettingsParams) {
        if (settings.direction != null) {
            state.value.settings.direction = settings.direction!!
        }
        if (settings.background != null) {
            state.value.settings.background = settings.background!!
        }
        if (settings.pageMode != null) {
            state.value.settings.pageMode = settings.pageMode!!
        }
        if (settings.brightness != null) {
            state.value.settings.brightness = settings.brightness!!
        }
        if (settings.fontSize != null) {
            state.value.settings.fontSize = settings.fontSize!!
        }
        if (settings.autoPreload != null) {
            state.value.settings.autoPreload = settings.autoPreload!!
        }
        if (settings.showPageNumber != null) {
            state.value.settings.showPageNumber = settings.showPageNumber!!
        }
    }
    val setReadingPosition = fun(comicId: Number, chapterId: Number, page: Number) {
        state.value.currentComicId = comicId
        state.value.currentChapterId = chapterId
        // Pages are 1-based: 0 or a negative page becomes 1. There is no upper check, unlike
        // goToPage, so page 50 is kept for a 20-page chapter.
        state.value.currentPage = if (page <= 0) 1 else page
    }
    // currentPage is left as it is, so a caller loading a shorter chapter should set the position
    // too.
    val setChapterContent = fun(content: UTSArray<String>) {
        state.value.chapterContent = content
    }
    val nextPage = fun(): Boolean {
        // Moves only while below the page count. Example: page 20 of 20 returns false and stays;
        // with empty content it always returns false.
        if (state.value.currentPage < state.value.chapterContent.length) {
            state.value.currentPage++
            return true
        }
        return false
    }
    val prevPage = fun(): Boolean {
        // Stops at page 1 and returns false there.
        if (state.value.currentPage > 1) {
            state.value.currentPage--
            return true
        }
        return false
    }
    val goToPage = fun(page: Number) {
        // Pages outside 1 to the loaded count are ignored without any signal to the caller.
        if (page >= 1 && page <= state.value.chapterContent.length) {
            state.value.currentPage = page
        }
    }
    val setLoading = fun(loading: Boolean) {
        state.value.isLoading = loading
    }
    // Settings are kept. Only the position, the content and
    // the loading flag return to their initial values.
    val reset = fun() {
        state.value.currentComicId = 0
        state.value.currentChapterId = 0
        state.value.currentPage = 1
        state.value.chapterContent = UTSArray<String>()
        state.value.isLoading = false
    }
    return _uO("state" to state, "backgroundColor" to backgroundColor, "textColor" to textColor, "totalPages" to totalPages, "updateSettings" to updateSettings, "setReadingPosition" to setReadingPosition, "setChapterContent" to setChapterContent, "nextPage" to nextPage, "prevPage" to prevPage, "goToPage" to goToPage, "setLoading" to setLoading, "reset" to reset)
}
/**
 * identifier is on get's allow-list, so it reaches the query.
 */
fun getPageContent(identifier: String): UTSPromise<UTSJSONObject?> {
    return get("/api/system/page", _uO(
        "identifier" to identifier
    ))
}

// ========== 作者收藏功能 API ==========

// 获取作者漫画列表（API 函数）
fun getAuthorComics(author: String, page: Number = 1, limit: Number = 20): UTSPromise<Any> {
    // page and limit default to 1 and 20 when callers leave them out.
    return get("/api/comic/authorcomics", _uO("author" to author, "page" to page, "limit" to limit))
}

// 收藏作者
fun followAuthor(authorId: Number): UTSPromise<Any> {
    // POST body key author_id, matching unfollowAuthor.
    return post("/api/comic/followAuthor", _uO("author_id" to authorId))
}

// 取消收藏作者
fun unfollowAuthor(authorId: Number): UTSPromise<Any> {
    return post("/api/comic/unfollowAuthor", _uO("author_id" to authorId))
}

// 获取作者列表
fun getAuthorList(page: Number = 1, limit: Number = 20, keyword: String = ""): UTSPromise<Any> {
    return get("/api/comic/authors", _uO("page" to page, "limit" to limit, "keyword" to keyword))
}

// 获取作者详情：字符串按作者名查询，否则按作者 ID 查询
fun getAuthorDetail(authorId: Any, userId: Number = 0): UTSPromise<Any> {
    // A string argument is sent as an author name and anything else as author_id; user_id defaults
    // to 0.
    if (UTSAndroid.`typeof`(authorId) == "string") {
        return get("/api/comic/authorDetail", _uO("author" to authorId, "user_id" to userId))
    } else {
        return get("/api/comic/authorDetail", _uO("author_id" to authorId, "user_id" to userId))
    }
}

// 获取关注的作者列表
fun getFollowedAuthors(page: Number = 1, limit: Number = 20): UTSPromise<UTSJSONObject?> {
    // Defaults match getAuthorList: page 1, limit 20.
    return get("/api/comic/followedAuthors", _uO("page" to page, "limit" to limit))
}

/**
 * Every call returns functions bound to the same module-level comicStoreState, so all callers of this
 * store read and write one shared ComicState rather than a fresh copy.
 */
fun useComicStore(): UTSJSONObject {
    // Returns the first category whose id matches by numberEquals, or null.
    fun getCategoryById(id: Number): CategoryStoreItem? {
        return comicStoreState.value.categories.find(fun(it: CategoryStoreItem): Boolean {
            return numberEquals(it.id, id)
        })
    }
    fun fetchHomeData(): UTSPromise<HomeDataStore?> {
        return wrapUTSPromise(suspend w@{
            return@w null
        })
    }
    // Replaces the four home lists; categories, current comic and search history are untouched.
    fun setHomeData(data: HomeDataStore) {
        comicStoreState.value.banners = data.banners
        comicStoreState.value.recommendComics = data.recommendComics
        comicStoreState.value.hotComics = data.hotComics
        comicStoreState.value.newComics = data.newComics
    }
    fun setCategories(data: UTSArray<CategoryStoreItem>) {
        comicStoreState.value.categories = data
    }
    fun setCurrentComic(comic: ComicStoreDetail) {
        comicStoreState.value.currentComic = comic
    }
    // Only the current comic is updated, and only when its id matches; list entries keep their old
    // follow state.
    fun updateFollowStatus(comicId: Number, followed: Boolean) {
        if (comicStoreState.value.currentComic != null && numberEquals(comicStoreState.value.currentComic!!.id, comicId)) {
            comicStoreState.value.currentComic!!.isFollowed = followed
        }
    }
    // Moves a repeated keyword to the front instead of adding it twice, then caps the list.
    // Example: searching an existing "a" moves it from any position to the top.
    fun addSearchHistory(keyword: String) {
        val index = comicStoreState.value.searchHistory.indexOf(keyword)
        if (index > -1) {
            comicStoreState.value.searchHistory.splice(index, 1)
        }
        comicStoreState.value.searchHistory.unshift(keyword)
        // Keeps the 20 newest keywords.
        if (comicStoreState.value.searchHistory.length > 20) {
            comicStoreState.value.searchHistory = comicStoreState.value.searchHistory.slice(0, 20)
        }
    }
    fun clearSearchHistory() {
        comicStoreState.value.searchHistory = UTSArray()
    }
    // Removes at most one match, which is enough because addSearchHistory keeps keywords unique.
    fun removeSearchHistory(keyword: String) {
        val index = comicStoreState.value.searchHistory.indexOf(keyword)
        if (index > -1) {
            comicStoreState.value.searchHistory.splice(index, 1)
        }
    }
    // Local functions are handed over as function references; they still close over the shared
    // comicStoreState.
    return _uO("state" to comicStoreState, "getCategoryById" to ::getCategoryById, "fetchHomeData" to ::fetchHomeData, "setHomeData" to ::setHomeData, "setCategories" to ::setCategories, "setCurrentComic" to ::setCurrentComic, "updateFollowStatus" to ::updateFollowStatus, "addSearchHistory" to ::addSearchHistory, "clearSearchHistory" to ::clearSearchHistory, "removeSearchHistory" to ::removeSearchHistory)
}
/**
 * Wraps the app in a map under "app"; main reads it back by that key.
 */
fun createApp(): UTSJSONObject {
    val app = createSSRApp(GenAppClass)
    return _uO("app" to app)
}
/**
 * The first route is the only one marked isQuit, matching the entry page and the launch page.
 */
fun definePageRoutes() {
    // Order matters only for the first entry, which matches entryPagePath; the others are looked
    // up by path.
    __uniRoutes.push(UniPageRoute(path = "pages/index/index", component = GenPagesIndexIndexClass, meta = UniPageMeta(isQuit = true), style = _uM("navigationBarTitleText" to "飞鸟漫画", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/bookshelf/bookshelf", component = GenPagesBookshelfBookshelfClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "我的书架", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/category/category", component = GenPagesCategoryCategoryClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "分类", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/profile/profile", component = GenPagesProfileProfileClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "我的", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/comic/detail", component = GenPagesComicDetailClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "漫画详情", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/category/list", component = GenPagesCategoryListClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "分类详情", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/reader/reader", component = GenPagesReaderReaderClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "阅读", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/login/login", component = GenPagesLoginLoginClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "登录", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/register/register", component = GenPagesRegisterRegisterClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "注册", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/search/search", component = GenPagesSearchSearchClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "搜索", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/history/history", component = GenPagesHistoryHistoryClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "阅读历史", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/settings/settings", component = GenPagesSettingsSettingsClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "设置", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/profile/edit", component = GenPagesProfileEditClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "个人资料", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/about/about", component = GenPagesAboutAboutClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "关于我们", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/about/detail", component = GenPagesAboutDetailClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "详情", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/author/list", component = GenPagesAuthorListClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "作者列表", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/author/detail", component = GenPagesAuthorDetailClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "作者详情", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/follow/follow", component = GenPagesFollowFollowClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "我的关注", "navigationStyle" to "custom")))
    __uniRoutes.push(UniPageRoute(path = "pages/privacy/privacy-dialog", component = GenPagesPrivacyPrivacyDialogClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "隐私协议", "navigationStyle" to "custom")))
}
/**
 * Must run before mount so the framework sees the entry page, styles and tab bar setting.
 */
fun defineAppConfig() {
    __uniConfig.entryPagePath = "/pages/index/index"
    __uniConfig.globalStyle = _uM("navigationBarTextStyle" to "black", "navigationBarTitleText" to "飞鸟漫画", "navigationBarBackgroundColor" to "#FFFFFF", "backgroundColor" to "#F8F9FA")
    // Returns null, so no native tab bar is configured.
    __uniConfig.getTabBarConfig = fun(): Map<String, Any>? {
        var tabBarConfig: Map<String, Any>? = null;
        return tabBarConfig;
    }
    // Computed once here from the getter above.
    __uniConfig.tabBar = __uniConfig.getTabBarConfig?.invoke()
    __uniConfig.conditionUrl = ""
    __uniConfig.uniIdRouter = Map()
    // Set last, after every other config field is filled in.
    __uniConfig.ready = true
}
/**
 * Casts the running app to GenUniApp; it throws if another app type is running.
 */
fun getApp(): GenUniApp {
    return getUniApp() as GenUniApp
}
/**
 * Entry point: routes and config are defined first, then the Vue app is created and mounted.
 */
fun main(app: UniNativeApp) {
    // Routes must be registered before mount so the entry page can be resolved.
    definePageRoutes()
    defineAppConfig()
    // createApp builds a new SSR app on each call, so main calls it once.
    val vueApp = createApp().get("app") as VueApp
    vueApp.mount(app, GenUniApp())
}
