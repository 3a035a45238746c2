// Stand-in for Gson (com.google.gson.reflect.TypeToken): called members only.
package y7

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Captures the type argument a subclass gives it. */
open class a_2<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
