package uni.UNI5901BD1

import io.dcloud.uts.UTSObject

/**
 * Every field is optional; null means it was not set.
 */
open class ComicListParams (
    var page: Number? = null,
    var limit: Number? = null,
    var pageSize: Number? = null,
    var sortBy: String? = null,
    var type: String? = null,
    var cateid: Number? = null,
    var keyword: String? = null,
    var author: String? = null,
    var artist: String? = null,
    var tags: String? = null,
    var status: String? = null,
    var score_order: String? = null,
    var fav_order: String? = null,
    var view_order: String? = null
): UTSObject() {}
