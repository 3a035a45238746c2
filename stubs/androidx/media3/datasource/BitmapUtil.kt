// Stand-in for Media3 datasource (androidx.media3.datasource.BitmapUtil): called members only.
package androidx.media3.datasource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.media3.common.ParserException
import java.io.IOException

object BitmapUtil {
    /**
     * Unlike Media3, skips EXIF rotation and decode options.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun decode(length: Int, data: ByteArray): Bitmap =
        BitmapFactory.decodeByteArray(data, 0, length)
            ?: throw ParserException("Could not decode image data")
}
