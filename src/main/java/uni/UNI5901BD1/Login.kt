/*
 * Simulates a login without checking the password or calling a server: it sets the shared token,
 * user info and login flag, then persists them. Returns true on success, or false after logging
 * any thrown error.
 */
package uni.UNI5901BD1

import io.dcloud.uts.Date
import io.dcloud.uts.console
import io.dcloud.uts.toString

suspend fun login(params: LoginParams, saveToStorage: (() -> Unit)): Boolean {
  try {
    // 模拟登录逻辑
    // 模拟登录成功
    token.value = "mock_token_${Date.now().toString(10)}"
    userStoreUserInfo.value = UserInfo(1, params.username, "用户${params.username}", "/static/images/default-avatar.png")
    userStoreIsLogin.value = true
    // 保存到本地存储
    saveToStorage()
    return true
  } catch (e: Throwable) {
    console.error("登录失败:", e)
    return false
  }
}
