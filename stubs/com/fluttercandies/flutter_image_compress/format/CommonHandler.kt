// Stand-in for flutter_image_compress (com.fluttercandies.flutter_image_compress.format.CommonHandler): called members only.
package com.fluttercandies.flutter_image_compress.format

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import image.codec.ImageEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream

/**
 * Decodes, scales down to the target bounds, rotates and re-encodes in one bitmap format.
 * keepExif is not applied: the output carries no EXIF data.
 */
class CommonHandler(private val type: Int, private val format: Bitmap.CompressFormat) : ImageEncoder {
    override fun getType(): Int = type

    override fun encodeToStream(context: Context, data: ByteArray, byteArrayOutputStream: ByteArrayOutputStream, i: Int, i2: Int, i3: Int, i4: Int, z: Boolean, i5: Int) {
        encode(data, byteArrayOutputStream, i, i2, i3, i4, i5)
    }

    override fun encodeFileToStream(context: Context, path: String, outputStream: OutputStream, i: Int, i2: Int, i3: Int, i4: Int, z: Boolean, i5: Int, i6: Int) {
        encode(File(path).readBytes(), outputStream, i, i2, i3, i4, i5)
    }

    private fun encode(data: ByteArray, os: OutputStream, minWidth: Int, minHeight: Int, quality: Int, rotation: Int, inSampleSize: Int) {
        val options = BitmapFactory.Options().apply {
            this.inSampleSize = inSampleSize
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val source = BitmapFactory.decodeByteArray(data, 0, data.size, options) ?: throw IOException("Cannot decode the image")
        val scale = maxOf(1f, minOf(source.width / minWidth.toFloat(), source.height / minHeight.toFloat()))
        var bitmap = Bitmap.createScaledBitmap(source, (source.width / scale).toInt(), (source.height / scale).toInt(), true)
        if (rotation % 360 != 0) {
            val matrix = Matrix().apply { setRotate(rotation.toFloat()) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        bitmap.compress(format, quality, os)
    }
}
