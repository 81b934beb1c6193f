package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The page is always given; the page size comes as limit or, from some callers, as pageSize.
 */
open class PageParams (
    @JsonNotNull
    var page: Number,
    var limit: Number? = null,
    var pageSize: Number? = null
): UTSObject() {}
