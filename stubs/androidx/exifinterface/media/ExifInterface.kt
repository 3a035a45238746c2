// Stand-in for AndroidX ExifInterface (androidx.exifinterface.media.ExifInterface): called members only.
package androidx.exifinterface.media

import android.media.ExifInterface
import java.io.InputStream

/** Reads the orientation tag; throws IOException on unreadable data. */
class ExifInterface(input: InputStream) {
    private val exif = ExifInterface(input)

    fun rotationDegrees(): Int = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        6, 7 -> 90
        3, 4 -> 180
        8, 5 -> 270
        else -> 0
    }
}
