/*
 * Checks the registration form field by field, stopping at the first failure with a toast, then
 * calls register. On success it shows a toast and later opens the login page. Any error thrown
 * while registering is logged and shown as a toast.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 处理注册
suspend fun handleRegister(form: UTSJSONObject, agreed: Ref<Boolean>) {
	// 表单验证
	if (form.get("username") == null || form.get("username") == "") {
		showToast(ShowToastOptions(title = "请输入用户名", icon = "none"))
		return
	}
	val username = form["username"] as String
	// The bounds are inclusive: "ab" (2 characters) fails, and "abc" (3 characters) passes.
	if (username.length < 3 || username.length > 20) {
		showToast(ShowToastOptions(title = "用户名长度3-20个字符", icon = "none"))
		return
	}

	if (form.get("nickname") == null || form.get("nickname") == "") {
		showToast(ShowToastOptions(title = "请输入昵称", icon = "none"))
		return
	}
	val nickname = form["nickname"] as String
	if (nickname.length < 2 || nickname.length > 50) {
		showToast(ShowToastOptions(title = "昵称长度2-50个字符", icon = "none"))
		return
	}

	if (form.get("password") == null || form.get("password") == "") {
		showToast(ShowToastOptions(title = "请输入密码", icon = "none"))
		return
	}
	val password = form["password"] as String
	if (password.length < 6 || password.length > 32) {
		showToast(ShowToastOptions(title = "密码长度6-32个字符", icon = "none"))
		return
	}

	// This runs only after the password's own checks, so a 3-character password reports its length
	// rather than a mismatch.
	if (!numberEquals(form["password"], form["confirmPassword"])) {
		showToast(ShowToastOptions(title = "两次密码不一致", icon = "none"))
		return
	}
	if (!agreed.value) {
		showToast(ShowToastOptions(title = "请同意用户协议", icon = "none"))
		return
	}

	try {
		// Awaiting suspends here, and a failure from register or from this cast goes to the catch
		// below.
		val registerResult = register(RegisterParams(username, password, nickname)).await() as UTSJSONObject
		    val token = registerResult["token"] as String?
		    val userInfo = registerResult["userInfo"] as UTSJSONObject?
		
		showToast(ShowToastOptions(title = "注册成功，请登录", icon = "success"))
		// Navigation waits 1500 ms, after the success toast has been shown.
		setTimeout({
			navigateTo(NavigateToOptions(url = "/pages/login/login"))
		}, 1500)
	} catch (e: Throwable) {
		console.error("注册错误:", e)
		showToast(ShowToastOptions(title = (e.message ?: e.toString()) ?: "注册失败", icon = "none"))
	}
}
