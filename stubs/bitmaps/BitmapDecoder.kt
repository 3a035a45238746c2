// Stand-in for Media3 datasource (androidx.media3.datasource.BitmapUtil): called members only.
package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import parsing.DecodeFailureException
import java.io.IOException

object BitmapDecoder {
    @JvmStatic
    @Throws(IOException::class)
    fun decode(length: Int, data: ByteArray): Bitmap =
        BitmapFactory.decodeByteArray(data, 0, length)
            ?: throw DecodeFailureException("Could not decode image data")
}
