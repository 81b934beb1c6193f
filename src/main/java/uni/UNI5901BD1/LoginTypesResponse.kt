/*
 * Wraps the list of LoginType entries returned by a login types request.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class LoginTypesResponse (
  @JsonNotNull
  public open var types: UTSArray<LoginType>,
) : UTSObject()
