/*
 * A Runnable meant for a worker thread. It reads the frame of the video at path nearest time 0,
 * writes it as a JPEG to outputPath at the given quality, and posts the answer to the main looper.
 * Failures answer THUMBNAIL_ERROR, and the retriever is released on every path.
 */
package com.applovin.impl.sdk

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import java.io.FileOutputStream

/** Extracts the first frame of a video into a JPEG file and answers its path on the main thread. */
class z_2(
    val path: String,
    val outputPath: String,
    val quality: Int,
    val result: MethodChannel.Result
) : Runnable {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun run() {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // With no option given, the retriever returns a sync frame near time 0; null means no
            // frame could be decoded.
            val bitmap = retriever.getFrameAtTime(0L)
            if (bitmap == null) {
                mainHandler.post { result.error("THUMBNAIL_ERROR", "Could not extract a frame from $path", null) }
                return
            }
            // use() closes the file even when compress throws; the compress result itself is not
            // checked.
            FileOutputStream(outputPath).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) }
            mainHandler.post { result.success(outputPath) }
        } catch (e: Exception) {
            // A bad path, an unreadable source or an unwritable output all end up here with the
            // exception's message.
            mainHandler.post { result.error("THUMBNAIL_ERROR", e.message, null) }
        } finally {
            retriever.release()
        }
    }
}
