/*
 * Another TypeToken for a nullable Any, declared exactly like RequestTypeToken1.
 */
package uni.UNI5901BD1

import io.dcloud.uts.gson.reflect.TypeToken

class RequestTypeToken2 : TypeToken<Any?>();
