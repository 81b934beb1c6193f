package uni.UNI5901BD1

import io.dcloud.uniapp.framework.UniPageMeta
import io.dcloud.uniapp.framework.UniPageRoute
import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.getUniApp
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.createSSRApp
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

// ========== 作者收藏功能 API ==========

// 获取作者漫画列表（API 函数）
fun getAuthorComics(author: String, page: Number = 1, limit: Number = 20): UTSPromise<Any> {
    return get("/api/comic/authorcomics", _uO("author" to author, "page" to page, "limit" to limit))
}

// 收藏作者
fun followAuthor(authorId: Number): UTSPromise<Any> {
    return post("/api/comic/followAuthor", _uO("author_id" to authorId))
}

// 取消收藏作者
fun unfollowAuthor__1(authorId: Number): UTSPromise<Any> {
    return post("/api/comic/unfollowAuthor", _uO("author_id" to authorId))
}

// 获取作者列表
fun getAuthorList(page: Number = 1, limit: Number = 20, keyword: String = ""): UTSPromise<Any> {
    return get("/api/comic/authors", _uO("page" to page, "limit" to limit, "keyword" to keyword))
}

// 获取作者详情：字符串按作者名查询，否则按作者 ID 查询
fun getAuthorDetail(authorId: Any, userId: Number = 0): UTSPromise<Any> {
    // Any value that is not a string, numbers included, is sent as author_id. When no user is
    // given, user_id is still sent, with the value 0.
    if (UTSAndroid.`typeof`(authorId) == "string") {
        return get("/api/comic/authorDetail", _uO("author" to authorId, "user_id" to userId))
    } else {
        return get("/api/comic/authorDetail", _uO("author_id" to authorId, "user_id" to userId))
    }
}

/**
 * Every call returns functions bound to the same module-level state__1, so all callers of this
 * store read and write one shared ComicState rather than a fresh copy.
 */
fun useComicStore(): UTSJSONObject {
    // Ids are compared with numberEquals, so the same value held as different number types still
    // matches (3 and 3.0, for example). Returns null when no category has the id, including while
    // categories is still empty.
    fun getCategoryById(id: Number): CategoryStoreItem? {
        return state__1.value.categories.find(fun(it: CategoryStoreItem): Boolean {
            return numberEquals(it.id, id)
        })
    }
    // The returned promise always resolves to null. Callers must handle a null result and should
    // not expect it to fill the state.
    fun fetchHomeData(): UTSPromise<HomeDataStore?> {
        return wrapUTSPromise(suspend w@{
            return@w null
        })
    }
    // Replaces only the four home lists. Categories, currentComic and searchHistory are left as
    // they were.
    fun setHomeData(data: HomeDataStore) {
        state__1.value.banners = data.banners
        state__1.value.recommendComics = data.recommendComics
        state__1.value.hotComics = data.hotComics
        state__1.value.newComics = data.newComics
    }
    fun setCategories(data: UTSArray<CategoryStoreItem>) {
        state__1.value.categories = data
    }
    fun setCurrentComic(comic: ComicStoreDetail) {
        state__1.value.currentComic = comic
    }
    // Only changes the comic currently on display. If no comic is set, or the id differs, the call
    // does nothing. The null check comes first, so the !! after it cannot fail on a null
    // currentComic.
    fun updateFollowStatus(comicId: Number, followed: Boolean) {
        if (state__1.value.currentComic != null && numberEquals(state__1.value.currentComic!!.id, comicId)) {
            state__1.value.currentComic!!.followed = followed
        }
    }
    // Moves an existing keyword to the front instead of adding a second copy, and keeps the list
    // at no more than 20 entries, newest first. For example, ["a","b","c"] plus "b" gives
    // ["b","a","c"]. With 20 entries, adding a new "x" briefly makes 21, and the oldest entry at
    // the end is dropped. An empty string is stored like any other keyword.
    fun addSearchHistory(keyword: String) {
        // The old copy must be removed before unshift. If unshift ran first, indexOf would find
        // the new entry at index 0 and remove it, leaving the old position unchanged.
        val index = state__1.value.searchHistory.indexOf(keyword)
        // Because every add removes any earlier copy, at most one copy of a keyword exists, so
        // removing the first match is enough.
        if (index > -1) {
            state__1.value.searchHistory.splice(index, 1)
        }
        state__1.value.searchHistory.unshift(keyword)
        // The length can only exceed 20 by one here, and slice(0, 20) keeps the 20 newest entries.
        if (state__1.value.searchHistory.length > 20) {
            state__1.value.searchHistory = state__1.value.searchHistory.slice(0, 20)
        }
    }
    fun clearSearchHistory() {
        // Swaps in a new empty array rather than emptying the existing one in place.
        state__1.value.searchHistory = UTSArray()
    }
    // Does nothing when the keyword is not in the history.
    fun removeSearchHistory(keyword: String) {
        val index = state__1.value.searchHistory.indexOf(keyword)
        if (index > -1) {
            state__1.value.searchHistory.splice(index, 1)
        }
    }
    return _uO("state" to state__1, "getCategoryById" to ::getCategoryById, "fetchHomeData" to ::fetchHomeData, "setHomeData" to ::setHomeData, "setCategories" to ::setCategories, "setCurrentComic" to ::setCurrentComic, "updateFollowStatus" to ::updateFollowStatus, "addSearchHistory" to ::addSearchHistory, "clearSearchHistory" to ::clearSearchHistory, "removeSearchHistory" to ::removeSearchHistory)
}
/**
 * The app is built from GenAppClass, and main reads it back from the "app" key.
 */
fun createApp(): UTSJSONObject {
    val app = createSSRApp(GenAppClass)
    return _uO("app" to app)
}
/**
 * Routes are pushed in this order onto the shared __uniRoutes list. Calling this twice would
 * register each path twice.
 */
fun definePageRoutes() {
    // The index page is the only route marked isQuit = true. Every route uses the "custom"
    // navigationStyle, so each page draws its own navigation bar instead of the framework's.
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
fun defineAppConfig() {
    __uniConfig.entryPagePath = "/pages/index/index"
    __uniConfig.globalStyle = _uM("navigationBarTextStyle" to "black", "navigationBarTitleText" to "飞鸟漫画", "navigationBarBackgroundColor" to "#FFFFFF", "backgroundColor" to "#F8F9FA")
    // Always returns null, so the tabBar assigned below is null and no tab bar is configured.
    __uniConfig.getTabBarConfig = fun(): Map<String, Any>? {
        var tabBarConfig: Map<String, Any>? = null;
        return tabBarConfig;
    }
    __uniConfig.tabBar = __uniConfig.getTabBarConfig?.invoke()
    // conditionUrl is left empty and uniIdRouter is an empty map, so neither adds any routing
    // rules.
    __uniConfig.conditionUrl = ""
    __uniConfig.uniIdRouter = Map()
    // Set last, after every other config field has been assigned.
    __uniConfig.ready = true
}
/**
 * Throws ClassCastException if the running app is not a GenUniApp.
 */
fun getApp(): GenUniApp {
    return getUniApp() as GenUniApp
}
/**
 * The root app component declares no props, emits, inject or child components. Only its styles
 * come from GenApp.
 */
val GenAppClass = CreateVueAppComponent(GenApp::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "app", name = "", inheritAttrs = true, inject = Map(), props = Map(), propsNeedCastKeys = UTSArray(), emits = Map(), components = Map(), styles = GenApp.styles)
}, fun(instance): GenApp {
    return GenApp(instance)
})
/**
 * Each page factory copies its options from the page class's static members. Its second function
 * builds the page from the runtime instance and renderer. Every page below follows the same
 * pattern, with type "page" and an empty name.
 */
val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesIndexIndex.inheritAttrs, inject = GenPagesIndexIndex.inject, props = GenPagesIndexIndex.props, propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys, emits = GenPagesIndexIndex.emits, components = GenPagesIndexIndex.components, styles = GenPagesIndexIndex.styles)
}, fun(instance, renderer): GenPagesIndexIndex {
    return GenPagesIndexIndex(instance, renderer)
})
val GenPagesBookshelfBookshelfClass = CreateVueComponent(GenPagesBookshelfBookshelf::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesBookshelfBookshelf.inheritAttrs, inject = GenPagesBookshelfBookshelf.inject, props = GenPagesBookshelfBookshelf.props, propsNeedCastKeys = GenPagesBookshelfBookshelf.propsNeedCastKeys, emits = GenPagesBookshelfBookshelf.emits, components = GenPagesBookshelfBookshelf.components, styles = GenPagesBookshelfBookshelf.styles)
}, fun(instance, renderer): GenPagesBookshelfBookshelf {
    return GenPagesBookshelfBookshelf(instance, renderer)
})
val GenPagesCategoryCategoryClass = CreateVueComponent(GenPagesCategoryCategory::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCategoryCategory.inheritAttrs, inject = GenPagesCategoryCategory.inject, props = GenPagesCategoryCategory.props, propsNeedCastKeys = GenPagesCategoryCategory.propsNeedCastKeys, emits = GenPagesCategoryCategory.emits, components = GenPagesCategoryCategory.components, styles = GenPagesCategoryCategory.styles)
}, fun(instance, renderer): GenPagesCategoryCategory {
    return GenPagesCategoryCategory(instance, renderer)
})
val GenPagesProfileProfileClass = CreateVueComponent(GenPagesProfileProfile::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesProfileProfile.inheritAttrs, inject = GenPagesProfileProfile.inject, props = GenPagesProfileProfile.props, propsNeedCastKeys = GenPagesProfileProfile.propsNeedCastKeys, emits = GenPagesProfileProfile.emits, components = GenPagesProfileProfile.components, styles = GenPagesProfileProfile.styles)
}, fun(instance, renderer): GenPagesProfileProfile {
    return GenPagesProfileProfile(instance, renderer)
})
val GenPagesComicDetailClass = CreateVueComponent(GenPagesComicDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesComicDetail.inheritAttrs, inject = GenPagesComicDetail.inject, props = GenPagesComicDetail.props, propsNeedCastKeys = GenPagesComicDetail.propsNeedCastKeys, emits = GenPagesComicDetail.emits, components = GenPagesComicDetail.components, styles = GenPagesComicDetail.styles)
}, fun(instance, renderer): GenPagesComicDetail {
    return GenPagesComicDetail(instance, renderer)
})
val GenPagesCategoryListClass = CreateVueComponent(GenPagesCategoryList::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesCategoryList.inheritAttrs, inject = GenPagesCategoryList.inject, props = GenPagesCategoryList.props, propsNeedCastKeys = GenPagesCategoryList.propsNeedCastKeys, emits = GenPagesCategoryList.emits, components = GenPagesCategoryList.components, styles = GenPagesCategoryList.styles)
}, fun(instance, renderer): GenPagesCategoryList {
    return GenPagesCategoryList(instance, renderer)
})
val GenPagesReaderReaderClass = CreateVueComponent(GenPagesReaderReader::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesReaderReader.inheritAttrs, inject = GenPagesReaderReader.inject, props = GenPagesReaderReader.props, propsNeedCastKeys = GenPagesReaderReader.propsNeedCastKeys, emits = GenPagesReaderReader.emits, components = GenPagesReaderReader.components, styles = GenPagesReaderReader.styles)
}, fun(instance, renderer): GenPagesReaderReader {
    return GenPagesReaderReader(instance, renderer)
})
val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesLoginLogin.inheritAttrs, inject = GenPagesLoginLogin.inject, props = GenPagesLoginLogin.props, propsNeedCastKeys = GenPagesLoginLogin.propsNeedCastKeys, emits = GenPagesLoginLogin.emits, components = GenPagesLoginLogin.components, styles = GenPagesLoginLogin.styles)
}, fun(instance, renderer): GenPagesLoginLogin {
    return GenPagesLoginLogin(instance, renderer)
})
val GenPagesRegisterRegisterClass = CreateVueComponent(GenPagesRegisterRegister::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesRegisterRegister.inheritAttrs, inject = GenPagesRegisterRegister.inject, props = GenPagesRegisterRegister.props, propsNeedCastKeys = GenPagesRegisterRegister.propsNeedCastKeys, emits = GenPagesRegisterRegister.emits, components = GenPagesRegisterRegister.components, styles = GenPagesRegisterRegister.styles)
}, fun(instance, renderer): GenPagesRegisterRegister {
    return GenPagesRegisterRegister(instance, renderer)
})
/**
 * Starts with every list empty and no current comic. It is created once when this file is first
 * loaded and lives as long as the process.
 */
val state__1: Ref<ComicState> = ref(ComicState(banners = UTSArray(), recommendComics = UTSArray(), hotComics = UTSArray(), newComics = UTSArray(), currentComic = null, categories = UTSArray(), searchHistory = UTSArray()))
val GenPagesSearchSearchClass = CreateVueComponent(GenPagesSearchSearch::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSearchSearch.inheritAttrs, inject = GenPagesSearchSearch.inject, props = GenPagesSearchSearch.props, propsNeedCastKeys = GenPagesSearchSearch.propsNeedCastKeys, emits = GenPagesSearchSearch.emits, components = GenPagesSearchSearch.components, styles = GenPagesSearchSearch.styles)
}, fun(instance, renderer): GenPagesSearchSearch {
    return GenPagesSearchSearch(instance, renderer)
})
val GenPagesHistoryHistoryClass = CreateVueComponent(GenPagesHistoryHistory::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesHistoryHistory.inheritAttrs, inject = GenPagesHistoryHistory.inject, props = GenPagesHistoryHistory.props, propsNeedCastKeys = GenPagesHistoryHistory.propsNeedCastKeys, emits = GenPagesHistoryHistory.emits, components = GenPagesHistoryHistory.components, styles = GenPagesHistoryHistory.styles)
}, fun(instance, renderer): GenPagesHistoryHistory {
    return GenPagesHistoryHistory(instance, renderer)
})
val GenPagesSettingsSettingsClass = CreateVueComponent(GenPagesSettingsSettings::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesSettingsSettings.inheritAttrs, inject = GenPagesSettingsSettings.inject, props = GenPagesSettingsSettings.props, propsNeedCastKeys = GenPagesSettingsSettings.propsNeedCastKeys, emits = GenPagesSettingsSettings.emits, components = GenPagesSettingsSettings.components, styles = GenPagesSettingsSettings.styles)
}, fun(instance, renderer): GenPagesSettingsSettings {
    return GenPagesSettingsSettings(instance, renderer)
})
val GenPagesProfileEditClass = CreateVueComponent(GenPagesProfileEdit::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesProfileEdit.inheritAttrs, inject = GenPagesProfileEdit.inject, props = GenPagesProfileEdit.props, propsNeedCastKeys = GenPagesProfileEdit.propsNeedCastKeys, emits = GenPagesProfileEdit.emits, components = GenPagesProfileEdit.components, styles = GenPagesProfileEdit.styles)
}, fun(instance, renderer): GenPagesProfileEdit {
    return GenPagesProfileEdit(instance, renderer)
})
val GenPagesAboutAboutClass = CreateVueComponent(GenPagesAboutAbout::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAboutAbout.inheritAttrs, inject = GenPagesAboutAbout.inject, props = GenPagesAboutAbout.props, propsNeedCastKeys = GenPagesAboutAbout.propsNeedCastKeys, emits = GenPagesAboutAbout.emits, components = GenPagesAboutAbout.components, styles = GenPagesAboutAbout.styles)
}, fun(instance, renderer): GenPagesAboutAbout {
    return GenPagesAboutAbout(instance, renderer)
})
val GenPagesAboutDetailClass = CreateVueComponent(GenPagesAboutDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAboutDetail.inheritAttrs, inject = GenPagesAboutDetail.inject, props = GenPagesAboutDetail.props, propsNeedCastKeys = GenPagesAboutDetail.propsNeedCastKeys, emits = GenPagesAboutDetail.emits, components = GenPagesAboutDetail.components, styles = GenPagesAboutDetail.styles)
}, fun(instance, renderer): GenPagesAboutDetail {
    return GenPagesAboutDetail(instance, renderer)
})
val GenPagesAuthorListClass = CreateVueComponent(GenPagesAuthorList::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAuthorList.inheritAttrs, inject = GenPagesAuthorList.inject, props = GenPagesAuthorList.props, propsNeedCastKeys = GenPagesAuthorList.propsNeedCastKeys, emits = GenPagesAuthorList.emits, components = GenPagesAuthorList.components, styles = GenPagesAuthorList.styles)
}, fun(instance, renderer): GenPagesAuthorList {
    return GenPagesAuthorList(instance, renderer)
})
val GenPagesAuthorDetailClass = CreateVueComponent(GenPagesAuthorDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAuthorDetail.inheritAttrs, inject = GenPagesAuthorDetail.inject, props = GenPagesAuthorDetail.props, propsNeedCastKeys = GenPagesAuthorDetail.propsNeedCastKeys, emits = GenPagesAuthorDetail.emits, components = GenPagesAuthorDetail.components, styles = GenPagesAuthorDetail.styles)
}, fun(instance, renderer): GenPagesAuthorDetail {
    return GenPagesAuthorDetail(instance, renderer)
})
val GenPagesFollowFollowClass = CreateVueComponent(GenPagesFollowFollow::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesFollowFollow.inheritAttrs, inject = GenPagesFollowFollow.inject, props = GenPagesFollowFollow.props, propsNeedCastKeys = GenPagesFollowFollow.propsNeedCastKeys, emits = GenPagesFollowFollow.emits, components = GenPagesFollowFollow.components, styles = GenPagesFollowFollow.styles)
}, fun(instance, renderer): GenPagesFollowFollow {
    return GenPagesFollowFollow(instance, renderer)
})
fun updateCSSVariables(theme: UTSJSONObject) {}
val GenPagesPrivacyPrivacyDialogClass = CreateVueComponent(GenPagesPrivacyPrivacyDialog::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesPrivacyPrivacyDialog.inheritAttrs, inject = GenPagesPrivacyPrivacyDialog.inject, props = GenPagesPrivacyPrivacyDialog.props, propsNeedCastKeys = GenPagesPrivacyPrivacyDialog.propsNeedCastKeys, emits = GenPagesPrivacyPrivacyDialog.emits, components = GenPagesPrivacyPrivacyDialog.components, styles = GenPagesPrivacyPrivacyDialog.styles)
}, fun(instance, renderer): GenPagesPrivacyPrivacyDialog {
    return GenPagesPrivacyPrivacyDialog(instance, renderer)
})
val __uniLaunchPage: Map<String, Any> = _uM()
/**
 * Routes and config must be registered before the app is created and mounted. The entry page path
 * set in defineAppConfig points at a route pushed by definePageRoutes.
 */
fun main(app: UniNativeApp) {
    definePageRoutes()
    defineAppConfig()
    // createApp wraps the app under the key "app", and this cast depends on that key and type
    // staying the same.
    val vueApp = createApp().get("app") as VueApp
    // Mounting with a GenUniApp instance is what lets the cast in getApp succeed.
    vueApp.mount(app, GenUniApp())
}
