// Stand-in for flutter_image_compress (com.fluttercandies.flutter_image_compress.format.FormatRegister): called members only.
package compress.registry

import android.graphics.Bitmap
import android.util.SparseArray
import compress.format.BitmapEncoder
import image.codec.ImageEncoder

object FormatRegistry {
    /** The encoders by getType(): 0 JPEG, 1 PNG, 3 WEBP. */
    @JvmField val handlers = SparseArray<ImageEncoder>()

    init {
        @Suppress("DEPRECATION")
        for (encoder in listOf(BitmapEncoder(0, Bitmap.CompressFormat.JPEG), BitmapEncoder(1, Bitmap.CompressFormat.PNG), BitmapEncoder(3, Bitmap.CompressFormat.WEBP))) {
            handlers.put(encoder.getType(), encoder)
        }
    }
}
