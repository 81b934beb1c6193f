/*
 * Subclassing TypeToken gives the bundled Gson a ChapterData type to target.
 */
package uni.UNI5901BD1

import io.dcloud.uts.gson.reflect.TypeToken

class VerticalChapterDataTypeToken2 : TypeToken<ChapterData>() {
}
