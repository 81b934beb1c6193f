// Stand-in for the uni-app x runtime: captures a generic type argument by subclassing.
package io.dcloud.uts.gson.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** `class X : TypeToken<Foo>()` records Foo, readable as [type]. */
open class TypeToken<T> protected constructor() {
    /**
     * The type is read and cast on each access, where Gson's TypeToken reads and checks it once in
     * its constructor.
     */
    val type: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
