// Stand-in for AndroidX core (TypefaceCompat's implementation holder): called members only.
package typeface

import android.content.Context
import android.graphics.Typeface
import runnables.FontFetchResult

object TypefaceLoader {
    @JvmField
    val impl = Impl()

    class Impl {
        /** The default typeface in [style] for a non-empty font list, null for an empty one. */
        fun b(context: Context, fonts: Array<FontFetchResult>, style: Int): Typeface? =
            if (fonts.isNotEmpty()) Typeface.defaultFromStyle(style) else null
    }
}
