/*
 * A gson TypeToken subclass that captures the generic AppConfig type.
 */
package uni.UNI5901BD1

import io.dcloud.uts.gson.reflect.TypeToken

class AppConfigTypeToken : TypeToken<AppConfig>();
