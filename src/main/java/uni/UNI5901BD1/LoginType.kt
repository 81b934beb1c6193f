/*
 * One login option with a type, a display name, an icon and an enabled flag. The enabled flag
 * defaults to false.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class LoginType (
  @JsonNotNull
  public open var type: String,
  @JsonNotNull
  public open var name: String,
  @JsonNotNull
  public open var icon: String,
  @JsonNotNull
  public open var enabled: Boolean = false,
) : UTSObject()
