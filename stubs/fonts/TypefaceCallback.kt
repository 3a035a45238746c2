// Stand-in for AndroidX core (androidx.core.provider.FontsContractCompat.FontRequestCallback): called members only.
package fonts

import android.graphics.Typeface

/** Records each typeface it is handed. */
open class TypefaceCallback {
    @JvmField val typefaces = mutableListOf<Typeface>()

    open fun onTypefaceReady(typeface: Typeface) {
        typefaces.add(typeface)
    }
}
