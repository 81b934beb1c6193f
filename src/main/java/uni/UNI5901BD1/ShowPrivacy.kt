/*
 * Loads the privacy policy text into privacyContent and opens the popup, showing a fixed message
 * instead when the content is missing or loading fails.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

// 显示隐私政策
suspend fun showPrivacy(currentTheme: ComputedRef<UTSJSONObject>, privacyContent: Ref<String>, showPrivacyPopup: Ref<Boolean>) {
	try {
		val pageData = getPageContent("privacy").await() as UTSJSONObject
		val content = pageData["content"] as String?
		if (content != null) {
			// The style rule forces all text to the theme's textPrimary colour with !important,
			// and uses #333333 when the theme has none.
			privacyContent.value = "<style>* { color: " + (currentTheme.value["textPrimary"] as String? ?: "#333333") + " !important; }</style>" + content
		} else {
			privacyContent.value = "隐私政策内容"
		}
		showPrivacyPopup.value = true
	} catch (e: Throwable) {
		privacyContent.value = "隐私政策内容加载失败"
		showPrivacyPopup.value = true
	}
}
