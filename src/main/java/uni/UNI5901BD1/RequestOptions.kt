/*
 * Bundles one request's settings: only url is required, and the other fields stay null unless
 * given.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class RequestOptions (
    @JsonNotNull
    var url: String,
    var method: String? = null,
    var data: Any? = null,
    var header: UTSJSONObject? = null,
    var loading: Boolean? = null,
    var noRedirect: Boolean? = null
): UTSObject() {}
