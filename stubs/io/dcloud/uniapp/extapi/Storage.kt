// Stand-in for the uni-app x runtime: storage, persisted as one JSON file (setting UNI_STORAGE_FILE,
// default target/uni-storage.json). Values are kept as their JSON text.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import java.io.File

object UniStorage {
    private val values = LinkedHashMap<String, String>()
    private var loadedFrom: String? = null

    private fun file(): File = File(UniStandIn.setting("UNI_STORAGE_FILE") ?: "target/uni-storage.json")

    private fun ensureLoaded(): File {
        val f = file()
        if (loadedFrom != f.path) {
            values.clear()
            loadedFrom = f.path
            val text = if (f.isFile) f.readText() else ""
            if (text.isNotBlank()) {
                val obj = JSON.parse(text) as UTSJSONObject
                for (k in obj.keys()) values[k] = JSON.stringify(obj[k])
            }
        }
        return f
    }

    /** Forget the loaded content so the next call reads the file again. */
    fun reload() { loadedFrom = null }

    fun get(key: String): Any? {
        ensureLoaded()
        return values[key]?.let { JSON.parse(it) } ?: ""
    }

    fun set(key: String, value: Any?) {
        val f = ensureLoaded()
        values[key] = JSON.stringify(value)
        save(f)
    }

    fun remove(key: String) {
        val f = ensureLoaded()
        if (values.remove(key) != null) save(f)
    }

    private fun save(f: File) {
        f.absoluteFile.parentFile?.mkdirs()
        f.writeText(values.entries.joinToString(",\n  ", "{\n  ", "\n}\n") { JSON.stringify(it.key) + ": " + it.value })
    }
}

fun getStorageSync(key: String): Any? = UniStorage.get(key)

fun setStorageSync(key: String, data: Any) = UniStorage.set(key, data)

fun removeStorageSync(key: String) = UniStorage.remove(key)
