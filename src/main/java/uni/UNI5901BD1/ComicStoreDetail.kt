/*
 * Describes one comic's full detail record, with its identity, cover, author, description,
 * category, status, counts, score, chapter list and follow flag. __v_create hands this instance,
 * together with the readonly, shallow and skip flags, to ComicStoreDetailReactiveObject.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * Every field except isFollowed must be supplied by the caller, and isFollowed defaults to false;
 * all fields carry JsonNotNull.
 */
open class ComicStoreDetail (
        @field:JsonNotNull
        open var id: Number,
        @field:JsonNotNull
        open var title: String,
        @field:JsonNotNull
        open var cover: String,
        @field:JsonNotNull
        open var author: String,
        @field:JsonNotNull
        open var description: String,
        @field:JsonNotNull
        open var category: String,
        @field:JsonNotNull
        open var status: String,
        @field:JsonNotNull
        open var updateTime: String,
        @field:JsonNotNull
        open var chapterCount: Number,
        @field:JsonNotNull
        open var viewCount: Number,
        @field:JsonNotNull
        open var score: Number,
        @field:JsonNotNull
        open var chapters: UTSArray<ChapterStoreItem>,
        @field:JsonNotNull
        open var isFollowed: Boolean = false
) : UTSReactiveObject() {
    /**
     * The wrapper receives this instance itself as __v_raw, not a copy.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ComicStoreDetailReactiveObject(__v_raw = this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip);
    }
}
