/*
 * The reactive form of a login option, with the same four fields as LoginType and enabled
 * defaulting to false.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class LoginTypeItem (
  @JsonNotNull
  public open var type: String,
  @JsonNotNull
  public open var name: String,
  @JsonNotNull
  public open var icon: String,
  @JsonNotNull
  public open var enabled: Boolean = false,
) : UTSReactiveObject() {
  /**
   * Creates the reactive proxy by wrapping this instance as the raw object, passing the readonly,
   * shallow and skip flags through.
   */
  override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
    return LoginTypeItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
  }
}
