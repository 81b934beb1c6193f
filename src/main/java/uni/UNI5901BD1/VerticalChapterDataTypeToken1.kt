/*
 * Subclassing TypeToken keeps ChapterData as a type the bundled Gson can read.
 */
package uni.UNI5901BD1

import io.dcloud.uts.gson.reflect.TypeToken

class VerticalChapterDataTypeToken1 : TypeToken<ChapterData>() {
}
