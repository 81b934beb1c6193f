/*
 * Wraps a raw LoginTypeItem so that every field access goes through the reactive hooks. Reads pass
 * the raw value and the readonly and shallow flags to _tRG. Writes first ask __v_canSet, then
 * update the raw object and report the old and new values to _tRS. The raw object holds the real
 * state.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class LoginTypeItemReactiveObject : LoginTypeItem, IUTSReactive<LoginTypeItem> {
  override var __v_raw: LoginTypeItem
  override var __v_isReadonly: Boolean
  override var __v_isShallow: Boolean
  override var __v_skip: Boolean
  /**
   * The clone shares the same raw object, so only the three flags differ and writes through either
   * proxy change the same data.
   */
  override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LoginTypeItemReactiveObject {
    return LoginTypeItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
  }
  /**
   * The values copied into the superclass fields are not read back, because every overridden
   * accessor goes straight to __v_raw.
   */
  constructor(__v_raw: LoginTypeItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.type, __v_raw.name, __v_raw.icon, __v_raw.enabled) {
    this.__v_raw = __v_raw
    this.__v_isReadonly = __v_isReadonly
    this.__v_isShallow = __v_isShallow
    this.__v_skip = __v_skip
  }
  override var type: String
    get() {
      return _tRG(__v_raw, "type", __v_raw.type, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      // If __v_canSet refuses, the assignment is dropped silently and the raw value stays as it
      // was.
      if (!this.__v_canSet("type")) {
        return
      }
      // The old value is captured before the write so that _tRS receives both values. For example,
      // changing type from "a" to "b" passes "a" and "b".
      val oldValue = __v_raw.type
      __v_raw.type = value
      _tRS(__v_raw, "type", oldValue, value)
    }
  override var name: String
    get() {
      return _tRG(__v_raw, "name", __v_raw.name, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("name")) {
        return
      }
      val oldValue = __v_raw.name
      __v_raw.name = value
      _tRS(__v_raw, "name", oldValue, value)
    }
  override var icon: String
    get() {
      return _tRG(__v_raw, "icon", __v_raw.icon, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("icon")) {
        return
      }
      val oldValue = __v_raw.icon
      __v_raw.icon = value
      _tRS(__v_raw, "icon", oldValue, value)
    }
  override var enabled: Boolean
    get() {
      return _tRG(__v_raw, "enabled", __v_raw.enabled, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("enabled")) {
        return
      }
      val oldValue = __v_raw.enabled
      __v_raw.enabled = value
      _tRS(__v_raw, "enabled", oldValue, value)
    }
}
