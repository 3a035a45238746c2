// Stand-in for AndroidX core (androidx.core.provider.FontsContractCompat, with its FontRequestCallback): called members only.
package androidx.core.provider

import android.graphics.Typeface

class FontsContractCompat {
    /** Records each typeface it is handed. */
    open class FontRequestCallback {
        @JvmField val typefaces = mutableListOf<Typeface>()

        open fun onTypefaceReady(typeface: Typeface) {
            typefaces.add(typeface)
        }
    }
}
