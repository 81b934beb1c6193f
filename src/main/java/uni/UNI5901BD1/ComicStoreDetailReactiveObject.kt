/*
 * Wraps a ComicStoreDetail in a reactive view. Each property read or write on the wrapper goes to
 * the wrapped raw object and passes through the uni-app Vue helpers _tRG and _tRS. Reads take the
 * value from __v_raw and pass it to _tRG with the property key and the readonly and shallow flags.
 * Writes first ask __v_canSet, then store the new value on __v_raw and hand the old and new values
 * to _tRS. Every wrapper built by __v_clone shares one raw object, so the state lives only there.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Works as a drop-in ComicStoreDetail: code typed against the model reaches these overridden
 * accessors instead of the fields of the base class.
 */
class ComicStoreDetailReactiveObject : ComicStoreDetail, IUTSReactive<ComicStoreDetail> {
    /**
     * This is the single store for every property below, and this class assigns it only in the
     * constructor.
     */
    override var __v_raw: ComicStoreDetail
    /**
     * __v_isReadonly and __v_isShallow go into every _tRG call, while __v_skip is only stored here
     * and copied by __v_clone.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The values handed to the base constructor only fill the inherited fields, which the
     * overridden accessors never read. Inside the super call, __v_raw refers to the constructor
     * argument, because the property itself is assigned only after the base constructor has run.
     */
    constructor(__v_raw: ComicStoreDetail, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, title = __v_raw.title, cover = __v_raw.cover, author = __v_raw.author, description = __v_raw.description, category = __v_raw.category, status = __v_raw.status, updateTime = __v_raw.updateTime, chapterCount = __v_raw.chapterCount, viewCount = __v_raw.viewCount, score = __v_raw.score, chapters = __v_raw.chapters, isFollowed = __v_raw.isFollowed) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper over the same raw object with different flags, so a write through
     * either wrapper shows up in both.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ComicStoreDetailReactiveObject {
        return ComicStoreDetailReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            // The key string must match the property name exactly, or _tRG and _tRS stay keyed to
            // the old name after a rename.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently: raw keeps its
            // value and _tRS is never called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so that _tRS can receive both. For
            // example, setting id from 3 to 7 stores 7 on raw and calls _tRS with 3 and 7.
            val id = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", id, value)
        }
    override var title: String
        get() {
            return _tRG(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("title")) {
                return
            }
            val title = this.__v_raw.title
            this.__v_raw.title = value
            _tRS(this.__v_raw, "title", title, value)
        }
    override var cover: String
        get() {
            return _tRG(this.__v_raw, "cover", this.__v_raw.cover, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("cover")) {
                return
            }
            val cover = this.__v_raw.cover
            this.__v_raw.cover = value
            _tRS(this.__v_raw, "cover", cover, value)
        }
    override var author: String
        get() {
            return _tRG(this.__v_raw, "author", this.__v_raw.author, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("author")) {
                return
            }
            val author = this.__v_raw.author
            this.__v_raw.author = value
            _tRS(this.__v_raw, "author", author, value)
        }
    override var description: String
        get() {
            return _tRG(this.__v_raw, "description", this.__v_raw.description, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("description")) {
                return
            }
            val description = this.__v_raw.description
            this.__v_raw.description = value
            _tRS(this.__v_raw, "description", description, value)
        }
    override var category: String
        get() {
            return _tRG(this.__v_raw, "category", this.__v_raw.category, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("category")) {
                return
            }
            val category = this.__v_raw.category
            this.__v_raw.category = value
            _tRS(this.__v_raw, "category", category, value)
        }
    override var status: String
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("status")) {
                return
            }
            val status = this.__v_raw.status
            this.__v_raw.status = value
            _tRS(this.__v_raw, "status", status, value)
        }
    override var updateTime: String
        get() {
            return _tRG(this.__v_raw, "updateTime", this.__v_raw.updateTime, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("updateTime")) {
                return
            }
            val updateTime = this.__v_raw.updateTime
            this.__v_raw.updateTime = value
            _tRS(this.__v_raw, "updateTime", updateTime, value)
        }
    override var chapterCount: Number
        get() {
            return _tRG(this.__v_raw, "chapterCount", this.__v_raw.chapterCount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("chapterCount")) {
                return
            }
            val chapterCount = this.__v_raw.chapterCount
            this.__v_raw.chapterCount = value
            _tRS(this.__v_raw, "chapterCount", chapterCount, value)
        }
    override var viewCount: Number
        get() {
            return _tRG(this.__v_raw, "viewCount", this.__v_raw.viewCount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("viewCount")) {
                return
            }
            val viewCount = this.__v_raw.viewCount
            this.__v_raw.viewCount = value
            _tRS(this.__v_raw, "viewCount", viewCount, value)
        }
    override var score: Number
        get() {
            return _tRG(this.__v_raw, "score", this.__v_raw.score, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("score")) {
                return
            }
            val score = this.__v_raw.score
            this.__v_raw.score = value
            _tRS(this.__v_raw, "score", score, value)
        }
    /**
     * Only replacing the whole array runs this setter. Pushing to the returned array or editing
     * its elements bypasses both __v_canSet and this _tRS call.
     */
    override var chapters: UTSArray<ChapterStoreItem>
        get() {
            return _tRG(this.__v_raw, "chapters", this.__v_raw.chapters, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("chapters")) {
                return
            }
            val chapters = this.__v_raw.chapters
            this.__v_raw.chapters = value
            _tRS(this.__v_raw, "chapters", chapters, value)
        }
    /**
     * This follows the same guarded pattern as every field above. Setting a false value to true
     * writes true to raw and reports false, then true, to _tRS.
     */
    override var isFollowed: Boolean
        get() {
            return _tRG(this.__v_raw, "isFollowed", this.__v_raw.isFollowed, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("isFollowed")) {
                return
            }
            val isFollowed = this.__v_raw.isFollowed
            this.__v_raw.isFollowed = value
            _tRS(this.__v_raw, "isFollowed", isFollowed, value)
        }
}
