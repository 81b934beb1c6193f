/*
 * A gson TypeToken for a nullable Any, so the parsed value stays untyped.
 */
package uni.UNI5901BD1

import io.dcloud.uts.gson.reflect.TypeToken

class RequestTypeToken1 : TypeToken<Any?>();
