// Stand-in for the uni-app x runtime: native app handle, page handle and event types.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.vue.MountedComponent
import io.dcloud.uts.UTSJSONObject

class UniNativeApp

/** Query options of a page; values are the URL-decoded strings of its URL query. */
open class UniPageOptions : UTSJSONObject() {
    override operator fun get(key: String): String? = super.get(key) as String?
}

/** One entry of the page stack: route without leading slash, raw query, mounted component. */
open class UniPage(val route: String, val query: String, private val options: UniPageOptions) {
    var mounted: MountedComponent? = null
    fun getOptions(): UniPageOptions = options
}

open class UniEvent(val type: String)

class UniInputEventDetail(val value: String)

open class UniInputEvent(type: String, val detail: UniInputEventDetail) : UniEvent(type)

class UniSwiperChangeEventDetail(val current: Number, val currentItemId: String = "", val source: String = "touch")

/** A swiper's change: detail.current is the index of the item now shown. */
open class UniSwiperChangeEvent(type: String, val detail: UniSwiperChangeEventDetail) : UniEvent(type)
