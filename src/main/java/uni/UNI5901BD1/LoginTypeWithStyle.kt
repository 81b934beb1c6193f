/*
 * A login option with a style map added. It has the same type, name, icon and enabled fields as
 * LoginType, plus a map from string keys to string values, all marked non-null for JSON.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSObject

open class LoginTypeWithStyle (
  @JsonNotNull
  public open var type: String,
  @JsonNotNull
  public open var name: String,
  @JsonNotNull
  public open var icon: String,
  @JsonNotNull
  public open var enabled: Boolean = false,
  @JsonNotNull
  public open var style: Map<String, String>,
) : UTSObject()
