/*
 * Reactive reader preferences: direction, background and page mode as strings, brightness and font
 * size as numbers, and preload and page-number flags that default to false. All fields are marked
 * non-null for JSON.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ReaderSettings (
  @JsonNotNull
  public open var direction: String,
  @JsonNotNull
  public open var background: String,
  @JsonNotNull
  public open var pageMode: String,
  @JsonNotNull
  public open var brightness: Number,
  @JsonNotNull
  public open var fontSize: Number,
  @JsonNotNull
  public open var autoPreload: Boolean = false,
  @JsonNotNull
  public open var showPageNumber: Boolean = false,
) : UTSReactiveObject() {
  /**
   * Returns a ReaderSettingsReactiveObject wrapping this instance with the given readonly, shallow
   * and skip flags.
   */
  override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
    return ReaderSettingsReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
  }
}
