package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.dec
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

/**
 * Every request path and the avatar upload URL are appended to this base.
 */
internal val BASE_URL = "https://api.example"
val GenPagesProfileProfileClass = CreateVueComponent(GenPagesProfileProfile::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = GenPagesProfileProfile.type, name = "", inheritAttrs = GenPagesProfileProfile.inheritAttrs, inject = GenPagesProfileProfile.inject, props = GenPagesProfileProfile.props, propsNeedCastKeys = GenPagesProfileProfile.propsNeedCastKeys, emits = GenPagesProfileProfile.emits, components = GenPagesProfileProfile.components, styles = GenPagesProfileProfile.styles)
}, fun(instance, renderer): GenPagesProfileProfile {
    return GenPagesProfileProfile(instance, renderer)
})
val GenPagesComicDetailClass = CreateVueComponent(GenPagesComicDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = GenPagesComicDetail.type, name = "", inheritAttrs = GenPagesComicDetail.inheritAttrs, inject = GenPagesComicDetail.inject, props = GenPagesComicDetail.props, propsNeedCastKeys = GenPagesComicDetail.propsNeedCastKeys, emits = GenPagesComicDetail.emits, components = GenPagesComicDetail.components, styles = GenPagesComicDetail.styles)
}, fun(instance, renderer): GenPagesComicDetail {
    return GenPagesComicDetail(instance, renderer)
})
val GenPagesCategoryListClass = CreateVueComponent(GenPagesCategoryList::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = GenPagesCategoryList.type, name = "", inheritAttrs = GenPagesCategoryList.inheritAttrs, inject = GenPagesCategoryList.inject, props = GenPagesCategoryList.props, propsNeedCastKeys = GenPagesCategoryList.propsNeedCastKeys, emits = GenPagesCategoryList.emits, components = GenPagesCategoryList.components, styles = GenPagesCategoryList.styles)
}, fun(instance, renderer): GenPagesCategoryList {
    return GenPagesCategoryList(instance, renderer)
})
val defaultSettings = ReaderSettings(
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
val state = ref(
    ReaderState(
        currentComicId = 0,
        currentChapterId = 0,
        currentPage = 1,
        totalPages = 0,
        chapterContent = UTSArray<Any?>(),
        settings = defaultSettings,
        preloadStatus = ReaderStatePreloadStatus(
            loaded = UTSArray<Any?>(),
            loading = UTSArray<Any?>(),
            failed = UTSArray<Any?>()
        ),
        loading = false,
        error = ""
    )
)
internal val backgroundColors = BackgroundColorsMap(
    white = "#FFFFFF",
    yellow = "#F5E6D3",
    green = "#C7EDCC",
    dark = "#1A1A1A"
)
val GenPagesReaderReaderClass = CreateVueComponent(GenPagesReaderReader::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = GenPagesReaderReader.type, name = "", inheritAttrs = GenPagesReaderReader.inheritAttrs, inject = GenPagesReaderReader.inject, props = GenPagesReaderReader.props, propsNeedCastKeys = GenPagesReaderReader.propsNeedCastKeys, emits = GenPagesReaderReader.emits, components = GenPagesReaderReader.components, styles = GenPagesReaderReader.styles)
}, fun(instance, renderer): GenPagesReaderReader {
    return GenPagesReaderReader(instance, renderer)
})
val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = GenPagesLoginLogin.type, name = "", inheritAttrs = GenPagesLoginLogin.inheritAttrs, inject = GenPagesLoginLogin.inject, props = GenPagesLoginLogin.props, propsNeedCastKeys = GenPagesLoginLogin.propsNeedCastKeys, emits = GenPagesLoginLogin.emits, components = GenPagesLoginLogin.components, styles = GenPagesLoginLogin.styles)
}, fun(instance, renderer): GenPagesLoginLogin {
    return GenPagesLoginLogin(instance, renderer)
})
val GenPagesRegisterRegisterClass = CreateVueComponent(GenPagesRegisterRegister::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = GenPagesRegisterRegister.type, name = "", inheritAttrs = GenPagesRegisterRegister.inheritAttrs, inject = GenPagesRegisterRegister.inject, props = GenPagesRegisterRegister.props, propsNeedCastKeys = GenPagesRegisterRegister.propsNeedCastKeys, emits = GenPagesRegisterRegister.emits, components = GenPagesRegisterRegister.components, styles = GenPagesRegisterRegister.styles)
}, fun(instance, renderer): GenPagesRegisterRegister {
    return GenPagesRegisterRegister(instance, renderer)
})
internal val comicState = ref(
    ComicState(
        currentComicId = 0,
        comicInfo = null,
        comicCategories = UTSArray<Any?>(),
        chapters = UTSArray<Any?>(),
        downloadedComics = UTSArray<Any?>(),
        lastReadChapterId = 0
    )
)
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
fun getSupportedLoginTypes(): UTSPromise<LoginTypesResponse> {
    return get<LoginTypesResponse>("/api/user/logintypes")
}
fun uploadAvatar(file: Any): UTSPromise<UploadAvatarResponse> {
    console.log("=== uploadAvatar 函数开始 ===")
    console.log("file parameter:", file)
    console.log("file type:", UTSAndroid.`typeof`(file))
    
    // 解析 file 参数，判断传入的是字符串还是对象
    var filePath: String = ""
    // Any value that is not a string is cast to UTSJSONObject and read for a path field. If no
    // path is found, filePath stays empty and the upload is still attempted with it.
    if (UTSAndroid.`typeof`(file) == "string") {
        // 如果传入的是字符串路径，直接使用
        filePath = file as String
        console.log("filePath from string:", filePath)
    } else {
        // 如果传入的是对象，提取 path 属性
        val fileObj = file as UTSJSONObject
        if (fileObj.get("path") != null) {
            // 使用类型断言来访问 UTSJSONObject 的属性
            filePath = fileObj.get("path") as String
        } else {
            // 尝试将对象转换为 JSON 并解析
            try {
                // This runs only when a direct get("path") returns null. The object is sent
                // through stringify and then parse, and the path is read again from the plain JSON
                // copy. A failure is logged and leaves filePath empty.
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
    try {
        // user-store may come back as a JSON string or as an object already, so both forms are
        // handled. Every failed or missing case leaves tokenStr as "".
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
                    // Only a string token is used. A number or any other type leaves tokenStr
                    // empty.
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

    // filePath and tokenStr are resolved before the promise is built, so the request uses the
    // values captured at call time.
    return UTSPromise<UploadAvatarResponse>(fun(resolve, reject){
        console.log("=== Promise 构造函数开始 ===")
        console.log("准备调用 uni.uploadFile，filePath:", filePath)
        // The file is sent in the multipart field named avatar. The Authorization header is always
        // added, even when tokenStr is empty.
        uni_uploadFile(UploadFileOptions(url = "$BASE_URL/api/user/uploadAvatar", filePath = filePath, name = "avatar", header = _uO(
            "Authorization" to "Bearer $tokenStr"), success = fun(res: UploadFileSuccess) {
            console.log("=== uploadAvatar success 开始 ===")
            console.log("res.data type:", UTSAndroid.`typeof`(res.data))
            console.log("res.data:", res.data)
            // 解析返回的字符串
            try {
                // The upload response body is a string and must be parsed here. The parsed
                // envelope carries code, message and data.avatar.
                val responseData: String = res.data
                val parsedData = JSON.parse(responseData) as UTSJSONObject
                console.log("parsed data type:", UTSAndroid.`typeof`(parsedData))
                console.log("parsed data:", JSON.stringify(parsedData))
                // 检查响应状态
                val code = parsedData.get("code")
                console.log("code:", code)
                // numberEquals compares by numeric value, so a code of 200 or 200.0 both count as
                // success.
                if (numberEquals(code, 200)) {
                    // 从 parsedData.data 中提取 avatar 信息
                    val responseData = parsedData.get("data") as UTSJSONObject
                    console.log("responseData type:", UTSAndroid.`typeof`(responseData))
                    console.log("responseData:", JSON.stringify(responseData))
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
                // A non-JSON body, a missing data object or a non-string avatar all end up here.
                // Each rejects with the same generic message.
                console.log("uploadAvatar error:", JSON.stringify(err))
                reject(UTSError("上传失败"))
            }
            console.log("=== uploadAvatar success 结束 ===")
        }, fail = fun(err: UploadFileFail) {
            // The error details from the network failure are dropped, and callers only get the
            // fixed message.
            reject(UTSError("网络请求失败"))
        }))
    })
}
fun getUserStats(): UTSPromise<Any?> {
    return get("/api/comic/userStats")
}
/**
 * Each call creates new computed values and functions. They all read and write the one
 * module-level state, so every caller shares the same reading position and settings.
 */
fun useReaderStore(): UTSJSONObject {
    open class UpdateSettingsParams(
        open var direction: String? = null,
        open var background: String? = null,
        open var pageMode: String? = null,
        open var brightness: Number? = null,
        open var fontSize: Number? = null,
        open var autoPreload: Boolean? = null,
        open var showPageNumber: Boolean? = null
    ) : UTSObject()
    // Any background value other than the four known names falls back to white.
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
    // Only the dark background gets white text. White, yellow, green and unknown values all use
    // #333333.
    val textColor = computed(fun(): String {
        val bg = state.value.settings.background
        if (bg == "dark") {
            return "#FFFFFF"
        }
        return "#333333"
    })
    // This counts the loaded chapterContent entries. The totalPages field on state is never
    // written by this store.
    val totalPages = computed(fun(): Number {
        return state.value.chapterContent.length
    })
    // Only non-null fields overwrite the current settings, so a partial object changes just those
    // keys. No range check is made on brightness or fontSize.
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
    // A page of zero or below becomes 1. No upper bound is checked against chapterContent here.
    val setReadingPosition = fun(comicId: Number, chapterId: Number, page: Number) {
        state.value.currentComicId = comicId
        state.value.currentChapterId = chapterId
        state.value.currentPage = if (page <= 0) 1 else page
    }
    val setChapterContent = fun(content: UTSArray<Any?>) {
        state.value.chapterContent = content
    }
    // Pages are 1-based and end at chapterContent.length. With 10 entries, calling this on page 10
    // returns false and the page stays at 10.
    val nextPage = fun(): Boolean {
        if (state.value.currentPage < state.value.chapterContent.length) {
            state.value.currentPage++
            return true
        }
        return false
    }
    // Returns false on page 1, so the page never goes below 1 through this call.
    val prevPage = fun(): Boolean {
        if (state.value.currentPage > 1) {
            state.value.currentPage--
            return true
        }
        return false
    }
    // An out-of-range page is ignored without any signal. With 5 entries, goToPage(0) and
    // goToPage(6) both leave currentPage as it was. With empty content, every call is ignored.
    val goToPage = fun(page: Number) {
        if (page >= 1 && page <= state.value.chapterContent.length) {
            state.value.currentPage = page
        }
    }
    val setLoading = fun(loading: Boolean) {
        state.value.loading = loading
    }
    // Settings, preloadStatus, error and totalPages are kept. Only the position, the content and
    // the loading flag return to their initial values.
    val reset = fun() {
        state.value.currentComicId = 0
        state.value.currentChapterId = 0
        state.value.currentPage = 1
        state.value.chapterContent = UTSArray<Any?>()
        state.value.loading = false
    }
    // Callers get a UTSJSONObject and must look up each member by these exact string keys.
    return _uO("state" to state, "backgroundColor" to backgroundColor, "textColor" to textColor, "totalPages" to totalPages, "updateSettings" to updateSettings, "setReadingPosition" to setReadingPosition, "setChapterContent" to setChapterContent, "nextPage" to nextPage, "prevPage" to prevPage, "goToPage" to goToPage, "setLoading" to setLoading, "reset" to reset)
}
fun getPageContent(identifier: String): UTSPromise<Any?> {
    return get("/api/system/page", _uO(
        "identifier" to identifier
    ))
}
