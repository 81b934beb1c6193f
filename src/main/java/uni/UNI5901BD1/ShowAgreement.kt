/*
 * Loads the agreement text into agreementContent and opens the popup. The popup opens even when
 * the content is missing or loading fails, with a fixed message in place of the text.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

// 显示用户协议
suspend fun showAgreement(currentTheme: ComputedRef<UTSJSONObject>, agreementContent: Ref<String>, showAgreementPopup: Ref<Boolean>) {
	try {
		val pageData = getPageContent("agreement").await() as UTSJSONObject
		val content = pageData["content"] as String?
		if (content != null) {
			// Falls back to #333333 when the theme has no textPrimary string.
			agreementContent.value = "<style>* { color: " + (currentTheme.value["textPrimary"] as String? ?: "#333333") + " !important; }</style>" + content
		} else {
			agreementContent.value = "用户协议内容"
		}
		showAgreementPopup.value = true
	} catch (e: Throwable) {
		agreementContent.value = "用户协议内容加载失败"
		showAgreementPopup.value = true
	}
}
