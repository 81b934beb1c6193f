/*
 * Describes one banner entry with an id, image, link and title. __v_create wraps this same
 * instance in a proxy, so reactive writes update it directly.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class BannerStoreItem(@JsonNotNull open var id: Number, @JsonNotNull open var image: String, @JsonNotNull open var link: String, @JsonNotNull open var title: String): UTSReactiveObject() {

    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = BannerStoreItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
