// Stand-in for Google Play services (com.google.android.gms.common.internal.Preconditions): called members only.
package checks

object Checks {
    @JvmStatic
    fun checkNotNull(value: Any?): Any = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return value
    }
}
