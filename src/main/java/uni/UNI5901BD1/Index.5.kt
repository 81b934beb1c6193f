package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.includes
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.resolveUTSValueIterator
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

/**
 * API 服务
 * 封装后端 API 调用
 */

// API 域名配置
private val BASE_URL: String = "https://api.example"

// 获取认证Token
fun getToken(): String {
    try {
        val userStoreData = getStorageSync("user-store")
        if (userStoreData == null) {
            return ""
        }
        // The stored value may be a JSON string or an object. A missing or empty value, unparsable
        // JSON, or a token that is not a string all end in "".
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
            val token = (userStoreData as UTSJSONObject)["token"]
            if (token != null && UTSAndroid.`typeof`(token) == "string") {
                return (token as String)
            }
        }
    }
     catch (e: Throwable) {
        console.warn("获取 token 失败:", e)
    }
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
        val customHeader = options.header as UTSJSONObject
        // Only these five header names are carried over from the caller's header, and any other
        // custom header is dropped. A caller's Content-Type replaces the JSON default.
        val standardHttpHeaders: UTSArray<String> = _uA(
            "Authorization",
            "Content-Type",
            "X-Token",
            "token",
            "accessToken"
        )
        for (key in resolveUTSValueIterator(standardHttpHeaders)) {
            val value = customHeader[key]
            if (value != null) {
                headers[key] = value
            }
        }
    }

    // 如果有token，添加Authorization header（覆盖用户传入的）
    if (token != null && token != "") {
        // A stored token always replaces any Authorization the caller passed. For example, a token
        // of "abc" gives "Bearer abc".
        headers["Authorization"] = "Bearer " + token
    }

    // 设置 headers 到 options
    options.header = headers

    // 如果 URL 不是完整 URL，添加基础 URL
    if (!options.url.startsWith("http")) {
        options.url = BASE_URL + options.url
    }

    return options
}

// HTTP 响应拦截器
fun <T> responseInterceptor(res: Any, noRedirect: Boolean = true): T {
    console.log("=== responseInterceptor 开始执行 ===")
    // 检查 HTTP 状态码
    val statusCodeInfo: Number = 200
    // The JSON round trip turns the platform response into a UTSJSONObject so fields can be read
    // by key. The cast on statusCode throws if the field is missing.
    val normalizedRes = JSON.parse(JSON.stringify(res)) as UTSJSONObject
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
    // Only an HTTP status of exactly 200 passes. Any other status, including 201 or 204, is thrown
    // as an error.
    if (!numberEquals(statusCode, statusCodeInfo)) {
        console.log("HTTP 错误:", statusCode)
        when {
            numberEquals(statusCode, 401) -> {
                // token 过期或无效，直接跳转到登录页面（除非指定不重定向）
                val userStore = useUserStore()
                // noRedirect defaults to true both here and in request, so logout and the jump to
                // the login page only happen when a caller explicitly passes false. The error is
                // thrown either way.
                if (!noRedirect) {
                    (userStore["logout"] as (() -> Unit)?)?.invoke()
                    navigateTo(NavigateToOptions(url = "/pages/login/login"))
                }
                // The backend's message takes priority, and the fixed text is used only when the
                // body has no message.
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

    // A business code of 200 or 201 counts as success, and every other code becomes a thrown error
    // carrying the backend message.
    if (dataObj != null && !numberEquals(dataObj["code"], statusCodeInfo) && !numberEquals(dataObj["code"], 201)) {
        console.log("业务错误 code:", dataObj["code"])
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
        // A body without a data object is rejected even when both status checks have passed.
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
        // The result is a deep copy, so callers never share the parsed response. If copying fails,
        // the original value is returned.
        JSON.parse(JSON.stringify(data)) as T
    }
     catch (e: Throwable) {
        data as T
    }
}

// 基础请求方法
fun <T> request(options: RequestOptions): UTSPromise<T> {
    return UTSPromise(fun(resolve, reject) {
        console.log("=== request 函数开始执行 ===")
        console.log("原始 options.url:", options.url)

        // 应用请求拦截器
        var processedOptions: RequestOptions
        try {
            processedOptions = requestInterceptor(options)
            console.log("=== requestInterceptor 执行成功 ===")
        }
         catch (error: Throwable) {
            console.log("=== requestInterceptor 执行失败 ===")
            console.log("错误:", JSON.stringify(error))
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
            for (key in resolveUTSValueIterator(_uA("Authorization", "X-Token", "token", "accessToken"))) {
                if (loggedHeader[key] != null) {
                    loggedHeader[key] = "***"
                }
            }
        }
        console.log("请求头:", JSON.stringify(loggedHeader))

        // 请求开始加载的提示
        if (processedOptions.loading != false) {
            showLoading()
        }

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
                    // Errors thrown by responseInterceptor become rejections of the promise
                    // instead of escaping the callback.
                    try {
                        // 应用响应拦截器
                        val processedResData = responseInterceptor<T>(res, if (processedOptions.noRedirect != null) {
                            processedOptions.noRedirect!!
                        } else {
                            true
                        })
                        console.log("=== API 请求成功 ===")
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
                    // Callers only see this generic message, and the original failure is logged.
                    reject(UTSError("网络请求失败，请检查网络"))
                },
                complete = fun(res: Any) {
                    // 请求完成，隐藏加载提示
                    if (processedOptions.loading != false) {
                        hideLoading()
                    }
                }
            )
        )
    })
}

// GET 请求
fun <T> get(url: String, params: UTSJSONObject? = null, options: UTSJSONObject = _uO()): UTSPromise<T> {
    console.log("=== get 函数被调用 ===")
    console.log("URL:", url)
    console.log("参数:", JSON.stringify(params))
    // 处理query params
    var finalUrl = url
    if (params != null) {
        // Only keys in this list are added to the query, and all others in params are ignored.
        // Pairs follow the list order, not the order in params. For example, {keyword: "a", page:
        // 2} on "/x" gives "/x?page=2&keyword=a".
        val queryParams: UTSArray<String> = _uA("id", "page", "limit", "size", "keyword", "category", "sort", "order", "comicid", "chapterid", "authorid", "userId", "type", "status", "comic_id", "author_id", "user_id", "author", "artist", "tags", "score_order", "fav_order", "view_order", "score", "identifier", "identifiers", "cateid")
        var queryString = ""
        for (key in resolveUTSValueIterator(queryParams)) {
            val value = params[key]
            if (value != null) {
                if (queryString != "") {
                    queryString += "&"
                }
                queryString += key + "=" + value.toString_number_nullable(10)
            }
        }
        if (queryString != "") {
            // When the URL already has a query, the new pairs are appended with "&".
            finalUrl = url + (if (url.includes("?")) {
                "&"
            } else {
                "?"
            }) + queryString
        }
    }

    console.log("=== get 函数构建 requestOptions ===")
    val requestOptions: RequestOptions = RequestOptions(
        url = finalUrl,
        method = "GET"
    )

    // 如果有额外的options，合并
    val method = options["method"]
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

    val result = request<T>(requestOptions)
    console.log("=== get 函数已返回 Promise ===")
    return result
}

// POST 请求
fun <T> post(url: String, data: Any?, options: UTSJSONObject = _uO()): UTSPromise<T> {
    val requestOptions = RequestOptions(
        url = url,
        method = "POST",
        data = if (data != null) {
            // The body is a JSON copy of data, and a null data sends an empty object.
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

    return request<T>(requestOptions)
}

// 获取应用配置
fun fetchAppConfig(): Unit {
    console.log("=== 开始获取应用配置 ===")
    get<UTSJSONObject>("/api/system/appconfig").then(fun(appInfo: UTSJSONObject) {
        console.log("=== getAppConfig 返回数据 ===")
        console.log("返回数据类型:", UTSAndroid.`typeof`(appInfo))
        console.log("返回数据:", JSON.stringify(appInfo))
        // Any appStatus other than 1, including a missing one, marks the app as disabled.
        if (appInfo != null) {
            val config = AppConfig(
                appName = appInfo["appName"] as String? ?: "飞鸟漫画",
                appVersion = appInfo["appVersion"] as String? ?: "1.0.0",
                appDescription = appInfo["appDescription"] as String? ?: "一款优质的漫画阅读应用",
                appLogo = appInfo["appLogo"] as String? ?: "/static/logo.png",
                disableMessage = appInfo["disableMessage"] as String? ?: "应用暂时不可用",
                contactEmail = appInfo["contactEmail"] as String? ?: "support@mail.example",
                isDisabled = !numberEquals(appInfo["appStatus"], 1),
                false,
                false
            )
            console.log("=== 准备调用 updateConfig ===")
            console.log("配置对象:", JSON.stringify(config))
            val appStore = useAppStore()
            (appStore["updateConfig"] as ((AppConfig) -> Unit)?)?.invoke(config)
            // Only a successful fetch is written to storage, so a failure leaves the previously
            // stored config in place.
            setStorageSync("appConfig", JSON.stringify(config))
            console.log("=== updateConfig 调用完成 ===")
        }
    }).`catch`(fun(error: Any?) {
        console.log("=== 获取应用配置失败 ===")
        console.log("错误类型:", UTSAndroid.`typeof`(error))
        console.error("获取应用基本信息失败:", error)
        // On failure the app falls back to built-in values with isDisabled false, so a config
        // error never blocks the app.
        val config = AppConfig(
            appName = "飞鸟漫画",
            appVersion = "1.0.0",
            appDescription = "一款优质的漫画阅读应用",
            appLogo = "/static/logo.png",
            disableMessage = "",
            contactEmail = "support@mail.example",
            isDisabled = false,
            false,
            false
        )
        val appStore = useAppStore()
        (appStore["updateConfig"] as ((AppConfig) -> Unit)?)?.invoke(config)
    })
}
