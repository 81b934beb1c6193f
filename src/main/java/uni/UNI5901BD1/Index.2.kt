package uni.UNI5901BD1

import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.console

/**
 * This runs once, when the file's top-level properties are initialised. From then on the framework
 * gets the app styles through this getter, which returns the same GenApp.styles map that
 * GenAppClass passes in its options.
 */
private val runBlock1 = run {
    __uniConfig.getAppStyles = fun(): Map<String, Map<String, Map<String, Any>>> {
        return GenApp.styles
    }
}

/**
 * Every entry has the same eleven fields, and its "key" equals the name it is stored under. Code
 * that looks up a theme by its "key" depends on those two staying equal. Only the dark entry
 * changes the card, text and border colours; the others share them.
 */
private val themes = _uO(
  "green" to _uO("key" to "green", "name" to "绿色主题", "primary" to "#4caf50", "secondary" to "#81c784", "accent" to "#a5d6a7", "bgPage" to "#f1f8e9", "bgCard" to "#ffffff", "textPrimary" to "#333333", "textSecondary" to "#666666", "textTertiary" to "#999999", "border" to "#e0e0e0"),
  "blue" to _uO("key" to "blue", "name" to "蓝色主题", "primary" to "#4a6cf7", "secondary" to "#6c8eff", "accent" to "#4ecdc4", "bgPage" to "#f0f2f5", "bgCard" to "#ffffff", "textPrimary" to "#333333", "textSecondary" to "#666666", "textTertiary" to "#999999", "border" to "#e0e0e0"),
  "purple" to _uO("key" to "purple", "name" to "紫色主题", "primary" to "#9c27b0", "secondary" to "#ba68c8", "accent" to "#ce93d8", "bgPage" to "#f3e5f5", "bgCard" to "#ffffff", "textPrimary" to "#333333", "textSecondary" to "#666666", "textTertiary" to "#999999", "border" to "#e0e0e0"),
  "dark" to _uO("key" to "dark", "name" to "深色主题", "primary" to "#ff6b6b", "secondary" to "#4ecdc4", "accent" to "#4a6cf7", "bgPage" to "#1a1a1a", "bgCard" to "#2a2a2a", "textPrimary" to "#ffffff", "textSecondary" to "#cccccc", "textTertiary" to "#888888", "border" to "#3a3a3a")
)

/**
 * Starts on green, which is also the fallback for unknown keys in currentTheme.
 */
private val currentThemeKey = ref("green")

/**
 * Only "dark" and "auto" change behaviour in isDark. Every other value acts as light.
 */
private val currentMode = ref("light")

/**
 * This is read only while currentMode is "auto". In other modes, changing it has no effect on
 * isDark or currentTheme.
 */
private val systemDark = ref(false)

/**
 * In "auto" mode this follows systemDark only. In any other mode it is true only for "dark", so an
 * unknown mode string counts as light.
 */
private val isDark: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
  if (currentMode.value === "auto") {
    return systemDark.value
  }
  return currentMode.value == "dark"
})

/**
 * Precedence matters here. An explicit "dark" key wins first. Then dark mode overrides any
 * coloured theme. Only after that is the key itself looked up. For example, key "blue" with mode
 * "dark" gives the dark theme, and key "blue" with mode "auto" and systemDark false gives blue.
 */
private val currentTheme: ComputedRef<UTSJSONObject> = computed<UTSJSONObject>(fun(): UTSJSONObject {
  val key = currentThemeKey.value
  if (key == "dark") {
    console.log("currentTheme computed - using dark theme, currentThemeKey:", key, "currentMode:", currentMode.value)
    return themes["dark"] as UTSJSONObject
  }
  // This runs only when the key is not "dark", so a coloured key never shows through while isDark
  // is true.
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
  // Any key outside the four known names, including an empty string, falls back to green rather
  // than failing the cast.
  return themes["green"] as UTSJSONObject
})

/**
 * Arguments are positional, so their order must match the AppConfig constructor.
 */
private val defaultConfig = AppConfig("飞鸟漫画", "1.0.0", "一款优质的漫画阅读应用", "/static/logo.png", "应用暂时不可用", "support@app.example", false, false, false)

private val isLogin = ref(false)

private val userInfo = ref<UserInfoType?>(null)

// Copy of the defaults made through a JSON round trip
private val appConfig = ref(JSON.parse<AppConfig>(UTSJSONObject.assign(_uO(), defaultConfig).toJSONString()) as AppConfig)

private val SYSTEM_INFO_KEY = "systemInfo"

/**
 * This is the only state here that is not private, so other files read and write it directly. It
 * starts as an empty string.
 */
val token: Ref<String> = ref("")

/**
 * This is a separate ref from userInfo above, and it holds a different type. Setting one never
 * updates the other.
 */
private val userInfo__1 = ref<UserInfo?>(null)

/**
 * This is a separate ref from isLogin above. The two can disagree unless both are set.
 */
private val isLogin__1 = ref(false)

/**
 * Starts empty, so the history view must handle a list with no items.
 */
private val readingHistory = ref<UTSArray<HistoryItem>>(UTSArray())

/**
 * Starts empty, like readingHistory.
 */
private val bookshelf = ref<UTSArray<BookshelfItem>>(UTSArray())

/**
 * Held as Number rather than Int, so values read from JSON can be stored without conversion.
 */
private val followCount = ref<Number>(0)

private val BASE_URL = "https://demo.example"

/**
 * The app entry has no inject, props, emits or child components of its own. It differs from the
 * components and pages only in its styles and in taking the instance alone.
 */
private val GenAppClass = CreateVueAppComponent(GenApp::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "app", name = "", inheritAttrs = true, inject = Map(), props = Map(), propsNeedCastKeys = UTSArray(), emits = Map(), components = Map(), styles = GenApp.styles)
}
, fun(instance): GenApp {
    return GenApp(instance)
}
)

/**
 * The first function builds the options from the class's static members. The second builds an
 * instance. Plain components like this one are built from the instance alone, while the page
 * classes below also receive the renderer.
 */
private val GenComponentsIconFontIconFontClass = CreateVueComponent(GenComponentsIconFontIconFont::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsIconFontIconFont.inheritAttrs, inject = GenComponentsIconFontIconFont.inject, props = GenComponentsIconFontIconFont.props, propsNeedCastKeys = GenComponentsIconFontIconFont.propsNeedCastKeys, emits = GenComponentsIconFontIconFont.emits, components = GenComponentsIconFontIconFont.components, styles = GenComponentsIconFontIconFont.styles, setup = fun(component: VueComponent): Any? {
        return GenComponentsIconFontIconFont.setup(component as GenComponentsIconFontIconFont)
    }
    )
}
, fun(instance, renderer): GenComponentsIconFontIconFont {
    return GenComponentsIconFontIconFont(instance)
}
)

/**
 * Same pattern as the icon font component: type "component", and the renderer is not passed to the
 * constructor.
 */
private val GenComponentsCustomTabbarCustomTabbarClass = CreateVueComponent(GenComponentsCustomTabbarCustomTabbar::class.java, fun(): VueComponentOptions {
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
 * This is the root-relative default cover path. It has a "./" relative counterpart below.
 */
private val DEFAULT_COVER_PATH: String = "/static/images/default-cover.png"

/**
 * This is the root-relative default avatar path. It has a "./" relative counterpart below.
 */
private val DEFAULT_AVATAR_PATH: String = "/static/images/default-avatar.png"

/**
 * This points to the same file as DEFAULT_COVER_PATH, written relative with "./" instead of from
 * the root.
 */
private val DEFAULT_COVER_PATH_FALLBACK: String = "./static/images/default-cover.png"

/**
 * This points to the same file as DEFAULT_AVATAR_PATH, written relative with "./" instead of from
 * the root.
 */
private val DEFAULT_AVATAR_PATH_FALLBACK: String = "./static/images/default-avatar.png"

/**
 * Pages use type "page" and pass both instance and renderer to the constructor. Every page entry
 * below follows this shape.
 */
private val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesIndexIndex.inheritAttrs, inject = GenPagesIndexIndex.inject, props = GenPagesIndexIndex.props, propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys, emits = GenPagesIndexIndex.emits, components = GenPagesIndexIndex.components, styles = GenPagesIndexIndex.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesIndexIndex.setup(component as GenPagesIndexIndex)
    }
    )
}
, fun(instance, renderer): GenPagesIndexIndex {
    return GenPagesIndexIndex(instance, renderer)
}
)

private val GenPagesBookshelfBookshelfClass = CreateVueComponent(GenPagesBookshelfBookshelf::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesBookshelfBookshelf.inheritAttrs, inject = GenPagesBookshelfBookshelf.inject, props = GenPagesBookshelfBookshelf.props, propsNeedCastKeys = GenPagesBookshelfBookshelf.propsNeedCastKeys, emits = GenPagesBookshelfBookshelf.emits, components = GenPagesBookshelfBookshelf.components, styles = GenPagesBookshelfBookshelf.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesBookshelfBookshelf.setup(component as GenPagesBookshelfBookshelf)
    }
    )
}
, fun(instance, renderer): GenPagesBookshelfBookshelf {
    return GenPagesBookshelfBookshelf(instance, renderer)
}
)

private val GenPagesCategoryCategoryClass = CreateVueComponent(GenPagesCategoryCategory::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCategoryCategory.inheritAttrs, inject = GenPagesCategoryCategory.inject, props = GenPagesCategoryCategory.props, propsNeedCastKeys = GenPagesCategoryCategory.propsNeedCastKeys, emits = GenPagesCategoryCategory.emits, components = GenPagesCategoryCategory.components, styles = GenPagesCategoryCategory.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesCategoryCategory.setup(component as GenPagesCategoryCategory)
    }
    )
}
, fun(instance, renderer): GenPagesCategoryCategory {
    return GenPagesCategoryCategory(instance, renderer)
}
)

private val GenPagesProfileProfileClass = CreateVueComponent(GenPagesProfileProfile::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesProfileProfile.inheritAttrs, inject = GenPagesProfileProfile.inject, props = GenPagesProfileProfile.props, propsNeedCastKeys = GenPagesProfileProfile.propsNeedCastKeys, emits = GenPagesProfileProfile.emits, components = GenPagesProfileProfile.components, styles = GenPagesProfileProfile.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesProfileProfile.setup(component as GenPagesProfileProfile)
    }
    )
}
, fun(instance, renderer): GenPagesProfileProfile {
    return GenPagesProfileProfile(instance, renderer)
}
)

private val GenPagesComicDetailClass = CreateVueComponent(GenPagesComicDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesComicDetail.inheritAttrs, inject = GenPagesComicDetail.inject, props = GenPagesComicDetail.props, propsNeedCastKeys = GenPagesComicDetail.propsNeedCastKeys, emits = GenPagesComicDetail.emits, components = GenPagesComicDetail.components, styles = GenPagesComicDetail.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesComicDetail.setup(component as GenPagesComicDetail)
    }
    )
}
, fun(instance, renderer): GenPagesComicDetail {
    return GenPagesComicDetail(instance, renderer)
}
)

private val GenPagesCategoryListClass = CreateVueComponent(GenPagesCategoryList::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCategoryList.inheritAttrs, inject = GenPagesCategoryList.inject, props = GenPagesCategoryList.props, propsNeedCastKeys = GenPagesCategoryList.propsNeedCastKeys, emits = GenPagesCategoryList.emits, components = GenPagesCategoryList.components, styles = GenPagesCategoryList.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesCategoryList.setup(component as GenPagesCategoryList)
    }
    )
}
, fun(instance, renderer): GenPagesCategoryList {
    return GenPagesCategoryList(instance, renderer)
}
)

/**
 * Arguments are positional, so their order must match the ReaderSettings constructor.
 */
private val defaultSettings = ReaderSettings("vertical", "white", "page", 100, 16, true, true)

// The settings are copied from the defaults through a JSON round trip
private val state = ref(ReaderState(JSON.parse<ReaderSettings>(UTSJSONObject.assign(_uO(), defaultSettings).toJSONString()) as ReaderSettings, 0, 0, 1, UTSArray<String>(), false))

private val backgroundColors = BackgroundColorsMap("#FFFFFF", "#F5E6D3", "#E8F5E9", "#1A1A1A")

private val GenPagesReaderReaderClass = CreateVueComponent(GenPagesReaderReader::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesReaderReader.inheritAttrs, inject = GenPagesReaderReader.inject, props = GenPagesReaderReader.props, propsNeedCastKeys = GenPagesReaderReader.propsNeedCastKeys, emits = GenPagesReaderReader.emits, components = GenPagesReaderReader.components, styles = GenPagesReaderReader.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesReaderReader.setup(component as GenPagesReaderReader)
    }
    )
}
, fun(instance, renderer): GenPagesReaderReader {
    return GenPagesReaderReader(instance, renderer)
}
)

private val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesLoginLogin.inheritAttrs, inject = GenPagesLoginLogin.inject, props = GenPagesLoginLogin.props, propsNeedCastKeys = GenPagesLoginLogin.propsNeedCastKeys, emits = GenPagesLoginLogin.emits, components = GenPagesLoginLogin.components, styles = GenPagesLoginLogin.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesLoginLogin.setup(component as GenPagesLoginLogin)
    }
    )
}
, fun(instance, renderer): GenPagesLoginLogin {
    return GenPagesLoginLogin(instance, renderer)
}
)

private val GenPagesRegisterRegisterClass = CreateVueComponent(GenPagesRegisterRegister::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesRegisterRegister.inheritAttrs, inject = GenPagesRegisterRegister.inject, props = GenPagesRegisterRegister.props, propsNeedCastKeys = GenPagesRegisterRegister.propsNeedCastKeys, emits = GenPagesRegisterRegister.emits, components = GenPagesRegisterRegister.components, styles = GenPagesRegisterRegister.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesRegisterRegister.setup(component as GenPagesRegisterRegister)
    }
    )
}
, fun(instance, renderer): GenPagesRegisterRegister {
    return GenPagesRegisterRegister(instance, renderer)
}
)

/**
 * All lists start empty and the single optional field starts null, so readers must handle an empty
 * store before anything is loaded. This is separate from the reader `state` above.
 */
private val state__1 = ref(ComicState(UTSArray<BannerStoreItem>(), UTSArray<ComicStoreItem>(), UTSArray<ComicStoreItem>(), UTSArray<ComicStoreItem>(), UTSArray<CategoryStoreItem>(), null, UTSArray<String>()))

private val GenPagesSearchSearchClass = CreateVueComponent(GenPagesSearchSearch::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSearchSearch.inheritAttrs, inject = GenPagesSearchSearch.inject, props = GenPagesSearchSearch.props, propsNeedCastKeys = GenPagesSearchSearch.propsNeedCastKeys, emits = GenPagesSearchSearch.emits, components = GenPagesSearchSearch.components, styles = GenPagesSearchSearch.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesSearchSearch.setup(component as GenPagesSearchSearch)
    }
    )
}
, fun(instance, renderer): GenPagesSearchSearch {
    return GenPagesSearchSearch(instance, renderer)
}
)

private val GenPagesHistoryHistoryClass = CreateVueComponent(GenPagesHistoryHistory::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesHistoryHistory.inheritAttrs, inject = GenPagesHistoryHistory.inject, props = GenPagesHistoryHistory.props, propsNeedCastKeys = GenPagesHistoryHistory.propsNeedCastKeys, emits = GenPagesHistoryHistory.emits, components = GenPagesHistoryHistory.components, styles = GenPagesHistoryHistory.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesHistoryHistory.setup(component as GenPagesHistoryHistory)
    }
    )
}
, fun(instance, renderer): GenPagesHistoryHistory {
    return GenPagesHistoryHistory(instance, renderer)
}
)

private val GenPagesSettingsSettingsClass = CreateVueComponent(GenPagesSettingsSettings::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSettingsSettings.inheritAttrs, inject = GenPagesSettingsSettings.inject, props = GenPagesSettingsSettings.props, propsNeedCastKeys = GenPagesSettingsSettings.propsNeedCastKeys, emits = GenPagesSettingsSettings.emits, components = GenPagesSettingsSettings.components, styles = GenPagesSettingsSettings.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesSettingsSettings.setup(component as GenPagesSettingsSettings)
    }
    )
}
, fun(instance, renderer): GenPagesSettingsSettings {
    return GenPagesSettingsSettings(instance, renderer)
}
)

private val GenPagesProfileEditClass = CreateVueComponent(GenPagesProfileEdit::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesProfileEdit.inheritAttrs, inject = GenPagesProfileEdit.inject, props = GenPagesProfileEdit.props, propsNeedCastKeys = GenPagesProfileEdit.propsNeedCastKeys, emits = GenPagesProfileEdit.emits, components = GenPagesProfileEdit.components, styles = GenPagesProfileEdit.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesProfileEdit.setup(component as GenPagesProfileEdit)
    }
    )
}
, fun(instance, renderer): GenPagesProfileEdit {
    return GenPagesProfileEdit(instance, renderer)
}
)

private val GenPagesAboutAboutClass = CreateVueComponent(GenPagesAboutAbout::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAboutAbout.inheritAttrs, inject = GenPagesAboutAbout.inject, props = GenPagesAboutAbout.props, propsNeedCastKeys = GenPagesAboutAbout.propsNeedCastKeys, emits = GenPagesAboutAbout.emits, components = GenPagesAboutAbout.components, styles = GenPagesAboutAbout.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesAboutAbout.setup(component as GenPagesAboutAbout)
    }
    )
}
, fun(instance, renderer): GenPagesAboutAbout {
    return GenPagesAboutAbout(instance, renderer)
}
)

private val GenPagesAboutDetailClass = CreateVueComponent(GenPagesAboutDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAboutDetail.inheritAttrs, inject = GenPagesAboutDetail.inject, props = GenPagesAboutDetail.props, propsNeedCastKeys = GenPagesAboutDetail.propsNeedCastKeys, emits = GenPagesAboutDetail.emits, components = GenPagesAboutDetail.components, styles = GenPagesAboutDetail.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesAboutDetail.setup(component as GenPagesAboutDetail)
    }
    )
}
, fun(instance, renderer): GenPagesAboutDetail {
    return GenPagesAboutDetail(instance, renderer)
}
)

private val GenPagesAuthorListClass = CreateVueComponent(GenPagesAuthorList::class.java, fun(): VueComponentOptions {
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
 * This is the only page whose setup receives the SetupContext as well as the component. It passes
 * the context straight through to GenPagesAuthorDetail.setup.
 */
private val GenPagesAuthorDetailClass = CreateVueComponent(GenPagesAuthorDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAuthorDetail.inheritAttrs, inject = GenPagesAuthorDetail.inject, props = GenPagesAuthorDetail.props, propsNeedCastKeys = GenPagesAuthorDetail.propsNeedCastKeys, emits = GenPagesAuthorDetail.emits, components = GenPagesAuthorDetail.components, styles = GenPagesAuthorDetail.styles, setup = fun(component: VueComponent, context: SetupContext): Any? {
        return GenPagesAuthorDetail.setup(component as GenPagesAuthorDetail, context)
    }
    )
}
, fun(instance, renderer): GenPagesAuthorDetail {
    return GenPagesAuthorDetail(instance, renderer)
}
)

private val GenPagesFollowFollowClass = CreateVueComponent(GenPagesFollowFollow::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesFollowFollow.inheritAttrs, inject = GenPagesFollowFollow.inject, props = GenPagesFollowFollow.props, propsNeedCastKeys = GenPagesFollowFollow.propsNeedCastKeys, emits = GenPagesFollowFollow.emits, components = GenPagesFollowFollow.components, styles = GenPagesFollowFollow.styles, setup = fun(component: VueComponent): Any? {
        return GenPagesFollowFollow.setup(component as GenPagesFollowFollow)
    }
    )
}
, fun(instance, renderer): GenPagesFollowFollow {
    return GenPagesFollowFollow(instance, renderer)
}
)

private val GenPagesPrivacyPrivacyDialogClass = CreateVueComponent(GenPagesPrivacyPrivacyDialog::class.java, fun(): VueComponentOptions {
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
 * The url has no leading slash. With "navigationStyle" set to "custom", the native title bar is
 * not shown, so the page has to draw its own header; the title text is not displayed in a native
 * bar.
 */
private val __uniLaunchPage = _uM("url" to "pages/index/index", "style" to _uM("navigationBarTitleText" to "飞鸟漫画", "navigationStyle" to "custom"))
