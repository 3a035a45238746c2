// Stand-in for flutter_image_compress (com.fluttercandies.flutter_image_compress.format.FormatRegister): called members only.
package com.fluttercandies.flutter_image_compress.format

import android.graphics.Bitmap
import android.util.SparseArray
import image.codec.ImageEncoder

object FormatRegister {
    /** The encoders by getType(): 0 JPEG, 1 PNG, 3 WEBP. */
    @JvmField val handlers = SparseArray<ImageEncoder>()

    init {
        @Suppress("DEPRECATION")
        for (encoder in listOf(CommonHandler(0, Bitmap.CompressFormat.JPEG), CommonHandler(1, Bitmap.CompressFormat.PNG), CommonHandler(3, Bitmap.CompressFormat.WEBP))) {
            handlers.put(encoder.getType(), encoder)
        }
    }
}
