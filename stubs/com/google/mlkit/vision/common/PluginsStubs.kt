// Stand-in for ML Kit vision common (com.google.mlkit.vision.common.InputImage): called members only.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.IOException

/** An image read from a Uri; fromFilePath fails as the real one does when the Uri cannot be opened. */
class InputImage private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val stream = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
            // Only opens the stream; ML Kit's fromFilePath also decodes the image.
            stream.close()
            return InputImage(uri)
        }
    }
}
