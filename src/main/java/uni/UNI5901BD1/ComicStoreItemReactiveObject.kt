/*
 * Provides a reactive wrapper for ComicStoreItem over its eleven list-item fields. Every property
 * getter reads the wrapped raw item and returns whatever _tRG yields for it, given the key and the
 * readonly and shallow flags. Every setter checks __v_canSet, saves the old value, writes the new
 * one to the raw item and then reports both values to _tRS. ComicStoreItem.__v_create builds this
 * wrapper, and __v_clone makes siblings that share the same raw item.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Extends ComicStoreItem so it can stand wherever an item is expected, while its own accessors
 * ignore the inherited fields.
 */
class ComicStoreItemReactiveObject : ComicStoreItem, IUTSReactive<ComicStoreItem> {
    /**
     * Holds the item that every accessor targets; the constructor sets it after the base
     * constructor has run.
     */
    override var __v_raw: ComicStoreItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The base constructor receives the raw item's current values only because it requires them.
     * Those inherited copies go stale after the first write, because the setters update __v_raw
     * alone.
     */
    constructor(__v_raw: ComicStoreItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, title = __v_raw.title, cover = __v_raw.cover, author = __v_raw.author, description = __v_raw.description, category = __v_raw.category, status = __v_raw.status, updateTime = __v_raw.updateTime, chapterCount = __v_raw.chapterCount, viewCount = __v_raw.viewCount, score = __v_raw.score) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The flags change but the raw item does not, so a readonly clone and a writable one observe
     * the same data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ComicStoreItemReactiveObject {
        return ComicStoreItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            // The result comes from _tRG rather than straight from raw, so whatever _tRG does with
            // the readonly and shallow flags applies to every read.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused key makes the setter a silent no-op, with no exception and no _tRS call.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value is read before the overwrite; swapping these two lines would pass the
            // new value to _tRS as the old one.
            val id = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", id, value)
        }
    override var title: String
        get() {
            // Each key literal mirrors its property name and must be kept in step when a property
            // is renamed.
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
            // For example, assigning 4.5 over 3 writes 4.5 to raw and calls _tRS with 3, then 4.5.
            val score = this.__v_raw.score
            this.__v_raw.score = value
            _tRS(this.__v_raw, "score", score, value)
        }
}
