/*
 * Loads the login options from the backend into a reactive ref, turning each non-null entry of the
 * response's "types" array into a LoginTypeItem. If the request or any cast fails, the ref is
 * filled with three fixed enabled entries (wechat, qq, apple).
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

suspend fun fetchSupportedLoginTypes(backendLoginTypes: Ref<UTSArray<LoginTypeItem>>){
  try {
    val response = await(getSupportedLoginTypes()) as UTSJSONObject
    // A missing "types" key gives an empty array, so the ref becomes empty and the fixed list is
    // not used.
    val typesData = response.get("types") as UTSArray<Any?>? ?: UTSArray<Any?>()
    
    val loginTypes = UTSArray<LoginTypeItem>()
    // 跳过空项
    var i: Number = 0
    while (i < typesData.length) {
      val item = typesData[i]
      if (item != null) {
        // A cast failure here or on any field below throws, which discards every item parsed so
        // far and switches to the fixed list.
        val obj = item as UTSJSONObject
        loginTypes.push(LoginTypeItem(
          type = obj.get("type") as String,
          name = obj.get("name") as String,
          icon = obj.get("icon") as String,
          enabled = obj.get("enabled") as Boolean
        ))
      }
      i++
    }
    // The ref is assigned once, after the loop, so observers never see a partial list.
    backendLoginTypes.value = loginTypes
  }
   catch (error: Throwable) {
    console.error("获取登录类型失败:", error)
    backendLoginTypes.value = _uA<LoginTypeItem>(LoginTypeItem(type = "wechat", name = "微信", icon = "weixin", enabled = true), LoginTypeItem(type = "qq", name = "QQ", icon = "qq", enabled = true), LoginTypeItem(type = "apple", name = "Apple", icon = "apple", enabled = true))
  }
  
}
