/*
 * Captures the ChapterData type for gson-style generic deserialization at runtime.
 */
package uni.UNI5901BD1

import io.dcloud.uts.gson.reflect.TypeToken

class LoadPrevChapterHorizontalChapterToken2 : TypeToken<ChapterData>() {
}
