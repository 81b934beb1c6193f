package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.computed
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Shared by every useUserStore call; set after any load attempt or save, and cleared on logout or
 * after the storage entry is removed.
 */
private var isLoaded = false
/**
 * These refs are lateinit, so they must be assigned before useUserStore runs or the first access
 * throws.
 */
lateinit var token: Ref<String>
private lateinit var userInfo: Ref<UserInfo?>
private lateinit var isLogin: Ref<Boolean>
private lateinit var readingHistory: Ref<UTSArray<HistoryItem>>
private lateinit var bookshelf: Ref<UTSArray<BookshelfItem>>
private lateinit var followCount: Ref<Number>
lateinit var BASE_URL: String
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
fun useUserStore(): UTSJSONObject {
    // 保存数据到存储
    val saveUserStore = fun() {
        try {
            val userData = _uO(
                "token" to token.value,
                "userInfo" to userInfo.value,
                "isLogin" to isLogin.value,
                "readingHistory" to readingHistory.value,
                "bookshelf" to bookshelf.value,
                "followCount" to followCount.value
            )
            uni_setStorageSync("user-store", JSON.stringify(userData))
            // Marks the in-memory refs as current so a later load, while a token is held, does not
            // overwrite them from storage.
            isLoaded = true
        }
        catch (error: Throwable) {
            console.warn("保存用户数据失败:", error)
        }
    }
    // 从存储加载数据
    val loadUserStore = fun() {
        // Once data has been loaded or saved and a token is held, later calls keep the in-memory
        // refs; with an empty token the storage is read again on every call.
        if (isLoaded && token.value != "") {
            return
        }
        try {
            val stored = uni_getStorageSync("user-store")
            // No stored entry resets every ref to the guest defaults.
            if (stored == null || stored == "") {
                // 新用户：userInfo 保持为 null
                // 这样 isPhoneBound 和 isEmailBound 才能识别出未绑定状态
                token.value = ""
                userInfo.value = null
                isLogin.value = false
                readingHistory.value = utsArrayOf<HistoryItem>()
                bookshelf.value = utsArrayOf<BookshelfItem>()
                followCount.value = 0
                isLoaded = true
                return
            }
            var data: UTSJSONObject
            if (UTSAndroid.`typeof`(stored) == "string") {
                // 安全解析 JSON，使用 try-catch 避免异常
                try {
                    data = JSON.parse(stored as String) as UTSJSONObject
                } catch (parseError: Throwable) {
                    console.error("loadFromStorage - JSON parse error:", parseError)
                    // A corrupt entry leaves every ref as it was, and it is not read again while a
                    // token is held.
                    isLoaded = true
                    return
                }
            }
            else {
                // Any non-string value is taken to be an object; a value of another type fails
                // this cast and lands in the outer catch.
                data = stored as UTSJSONObject
            }
            if (UTSAndroid.`typeof`(data) == "object") {
                // 独立赋值每个字段，避免链式检查失败
                val tokenVal = data.get("token")
                // A missing or empty stored token leaves the current token untouched rather than
                // clearing it.
                if (tokenVal != null && tokenVal != "") {
                    // 使用 toString() 安全转换，避免类型转换异常
                    token.value = tokenVal.toString(10)
                }
                val userInfoVal = data.get("userInfo")
                if (userInfoVal != null && UTSAndroid.`typeof`(userInfoVal) == "object") {
                    // 如果 userInfoVal 是对象，安全转换并确保关键字段存在
                    val userInfoObj = userInfoVal as UTSJSONObject
                    // 确保 avatar 字段存在且不为 null
                    if (UTSAndroid.`typeof`(userInfoObj.get("avatar")) != "string") {
                        // Written back into the parsed object so the constructor below always
                        // receives a string avatar.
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
                    // Empty email or phone stays null, so the email and phone computeds return ""
                    // and the bound checks read false.
                    if (email != null && email != "") {
                        userInfoObj2.email = email as String?
                    }
                    val phone = userInfoObj.get("phone")
                    if (phone != null && phone != "") {
                        userInfoObj2.phone = phone as String?
                    }
                    val role = userInfoObj.get("role")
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
                    userInfo.value = userInfoObj2
                }
                else {
                    // 如果 userInfoVal 为 null 或不是对象，保持 userInfo.value 为 null
                    userInfo.value = null
                }
                val loginVal = data.get("isLogin")
                // Anything other than boolean true, such as the string "true", counts as logged
                // out.
                isLogin.value = loginVal == true
                val historyVal = data.get("readingHistory")
                if (historyVal != null) {
                    // Element types are not checked; the stored array is used as it is.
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
                isLoaded = true
            }
            else {
                isLoaded = true
            }
        }
        catch (error: Throwable) {
            console.warn("加载用户数据失败:", error)
            // Even a failed load counts as loaded, so it is not retried while a token is held.
            isLoaded = true
        }
    }
    // 清除存储数据
    val clearUserStore = fun() {
        try {
            uni_removeStorageSync("user-store")
            // isLoaded is reset only when the removal succeeds.
            isLoaded = false
        }
        catch (error: Throwable) {
            console.warn("清除用户数据失败:", error)
        }
    }
    // 计算属性
    val userId = computed<Number>(fun(): Number {
        return if (userInfo.value != null) userInfo.value!!.id else 0
    }
    )
    val nickname = computed<String>(fun(): String {
        return if (userInfo.value != null && userInfo.value!!.nickname != null) userInfo.value!!.nickname!! else "游客"
    }
    )
    val avatar = computed<String>(fun(): String {
        return if (userInfo.value != null && userInfo.value!!.avatar != null && UTSAndroid.`typeof`(userInfo.value!!.avatar) == "string") userInfo.value!!.avatar!! else "/static/images/default-avatar.png"
    }
    )
    val isVip = computed<Boolean>(fun(): Boolean {
        // A missing, zero or negative vipLevel is not VIP.
        return if (userInfo.value != null && userInfo.value!!.vipLevel != null && userInfo.value!!.vipLevel!! > 0) true else false
    }
    )
    val username = computed<String>(fun(): String {
        return if (userInfo.value != null && userInfo.value!!.username != null) userInfo.value!!.username!! else ""
    }
    )
    val email = computed<String>(fun(): String {
        return if (userInfo.value != null && userInfo.value!!.email != null && userInfo.value!!.email!! != "") userInfo.value!!.email!! else ""
    }
    )
    val phone = computed<String>(fun(): String {
        return if (userInfo.value != null && userInfo.value!!.phone != null && userInfo.value!!.phone!! != "") userInfo.value!!.phone!! else ""
    }
    )
    val isPhoneBound = computed<Boolean>(fun(): Boolean {
        // 先获取值
        val phoneValue = phone.value
        // Logs on every recompute of this value.
        console.log("isPhoneBound phoneValue:", phoneValue, "type:", UTSAndroid.`typeof`(phoneValue), "length:", phoneValue.length)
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
    val isLoggedIn: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
        return isLogin.value
    }
    )
    // 方法
    val login = fun(params: LoginParams): UTSPromise<Unit> {
        // LoginTask receives saveUserStore, so any saving after login is left to the task.
        return wrapUTSPromise(LoginTask(params, saveUserStore))
    }
    val logout = fun() {
        token.value = ""
        userInfo.value = null
        isLogin.value = false
        // Only token, userInfo and isLogin are reset in memory; readingHistory, bookshelf and
        // followCount keep their values until the next load.
        isLoaded = false
        clearUserStore()
    }
    val setToken = fun(tokenStr: String) {
        token.value = tokenStr
        saveUserStore()
    }
    val setUserInfo = fun(info: UserInfo) {
        userInfo.value = info
        // Setting user info also marks the user as logged in.
        isLogin.value = true
        saveUserStore()
    }
    val updateUserInfo = fun(info: UTSJSONObject) {
        // 接受可选字段的对象
        if (userInfo.value != null) {
            // 创建一个新的 UserInfo 对象，使用 info 中的字段来更新
            val currentInfo = userInfo.value!!
            // 注意：由于 UTS 的限制，我们需要手动处理可选字段
            // id 字段可能在 info 中不存在，所以需要从 currentInfo 获取
            val id: Number = if (info["id"] != null) (info.get("id") as Number) else currentInfo.id
            // Runs only while userInfo is set. A key that is absent or null in info keeps the
            // current value, so no field can be cleared here, and a present key of the wrong type
            // throws on its cast.
            val username: String = if (info["username"] != null) (info.get("username") as String) else currentInfo.username
            val nickname: String = if (info["nickname"] != null) (info.get("nickname") as String) else currentInfo.nickname
            val avatar: String = if (info["avatar"] != null) (info.get("avatar") as String) else currentInfo.avatar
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
            userInfo.value = updatedInfo
            saveUserStore()
        }
    }
    val addReadingHistory = fun(history: HistoryItem) {
        readingHistory.value.unshift(history)
        // Newest entries are first, so with 101 entries the slice keeps indices 0 to 99 and drops
        // the oldest.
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
        // A book whose id is already on the shelf is ignored, and nothing is saved.
        if (!bookshelf.value.some(fun(item): Boolean {
            return numberEquals(item.id, book.id)
        }
        )) {
            bookshelf.value.unshift(book)
            saveUserStore()
        }
    }
    val removeFromBookshelf = fun(bookId: Number) {
        bookshelf.value = bookshelf.value.filter(fun(item): Boolean {
            return !numberEquals(item.id, bookId)
        }
        )
        // Saves even when no item matched bookId.
        saveUserStore()
    }
    val isInBookshelf = fun(bookId: Number): Boolean {
        return bookshelf.value.some(fun(item): Boolean {
            return numberEquals(item.id, bookId)
        }
        )
    }
    val setFollowCount = fun(count: Number) {
        // This count is not saved to storage here; it is written by the next call that saves.
        followCount.value = count
    }
    // Runs on every useUserStore call, subject to the early return above.
    loadUserStore()
    
    return _uO(
        "token" to token,
        "userInfo" to userInfo,
        "isLogin" to isLogin,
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

fun showLoading(title: String = "加载中...") {
    // mask = true blocks touches on the page while the indicator is shown.
    uni_showLoading(ShowLoadingOptions(title = title, mask = true))
}

fun hideLoading() {
    try {
        // Any error from hiding is swallowed and never reaches the caller.
        uni_hideLoading(null)
    } catch (e: Throwable) {
        // 忽略错误
    }
}
