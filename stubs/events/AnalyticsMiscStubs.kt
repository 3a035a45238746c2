// Stand-in for Firebase Analytics / measurement internals (zzbh event parcel, zzbc params): called members only.
package events

import android.os.Bundle

class CapturedEvent(
    val name: String?,
    val bundle: BundleWrapper,
    val origin: String?,
    val lastRunTime: Long,
    val intervalNanos: Long,
)

/** Holds event params; [toBundle] hands out a copy. */
class BundleWrapper(private val bundle: Bundle) {
    fun toBundle(): Bundle = Bundle(bundle)
}
