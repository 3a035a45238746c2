/*
 * Keeps widget cards as JSON strings in one private SharedPreferences file under prefixed keys,
 * reads labels with a fallback, and decodes and copies card images. saveCard stores Card.toJson
 * output, and parseCard rebuilds a Card from those keys. copyAndValidateImage decodes the source
 * through decodeSampledBitmap before copying, so only decodable images reach the destination.
 * Decoding, parsing and copying catch exceptions and return null or false.
 */
package chat.widget

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.json.JSONObject

/**
 * Persistent storage of chat widget cards and labels in [SharedPreferences].
 */
internal object ChatWidgetStorage {
    private const val PREFS_NAME = "chat_widget_preferences"
    private const val PREF_KEY_WIDGET_PREFIX = "widget_"
    private const val PREF_KEY_LABEL_PREFIX = "label_"
    private const val PREF_KEY_REQUEST_PREFIX = "request_"

    /**
     * A single worker thread, so submitted tasks run one at a time in submission order.
     */
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor()

    internal fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, 0)
    }

    internal fun loadCard(context: Context, token: String): Card? {
        return parseCard(getPreferences(context).getString(PREF_KEY_REQUEST_PREFIX + token, null))
    }

    /**
     * Decodes an image file, downsampled so that its pixel buffer stays within the screen's size.
     */
    internal fun decodeSampledBitmap(context: Context, filePath: String): Bitmap? {
        if (filePath.isBlank()) {
            return null
        }
        try {
            val canonicalFilePath = File(filePath).canonicalPath
            val bitmapOptions = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds only the dimensions are read and no pixels are allocated; an
            // unreadable file leaves them non-positive, which the next check rejects.
            BitmapFactory.decodeFile(canonicalFilePath, bitmapOptions)
            val imageWidth = bitmapOptions.outWidth
            val imageHeight = bitmapOptions.outHeight
            if (imageWidth <= 0 || imageHeight <= 0) {
                return null
            }
            // Keep the decoded pixel buffer no larger than the screen's, and at most 12 MiB.
            val displayMetrics = context.resources.displayMetrics
            // Four bytes per pixel matches the ARGB_8888 config used for decoding; for a 1080x2400
            // screen the target is 10,368,000 bytes.
            val targetFootprint = (displayMetrics.widthPixels.toLong() * displayMetrics.heightPixels * 4)
                .coerceIn(4L, 12582912L)
            val currentFootprint = imageWidth.toDouble() * imageHeight * 4
            // Linear scale is the square root of the byte ratio and is capped at 1.0, so small
            // images are never enlarged.
            val pixelsScale = Math.sqrt(targetFootprint / currentFootprint).coerceAtMost(1.0)
            var inSampleSize = 1
            // Picks the largest power of two not above 1/scale; for a 4000x3000 image on that
            // screen, scale is about 0.465, 1/scale is about 2.15, so inSampleSize stops at 2.
            while ((1.0 / pixelsScale) >= (inSampleSize * 2)) {
                inSampleSize *= 2
            }
            val bitmapDecodingOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                this.inPreferredConfig = Bitmap.Config.ARGB_8888
                this.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
            }
            // Apply the scale left over after sampling through the decoding densities.
            if (pixelsScale < 1.0) {
                val baseDpi = 1000000
                bitmapDecodingOptions.inScaled = true
                bitmapDecodingOptions.inDensity = baseDpi
                // The density ratio carries the rest of the scale: 1,000,000 × 0.465 × 2 gives
                // about 930,000, shrinking the sampled 2000x1500 to about 1859x1394.
                val targetDpi = (baseDpi * pixelsScale * inSampleSize).toInt()
                bitmapDecodingOptions.inTargetDensity = targetDpi.coerceAtLeast(1)
            }
            return BitmapFactory.decodeFile(canonicalFilePath, bitmapDecodingOptions)?.apply {
                // Clearing the density keeps drawing code from rescaling the bitmap again.
                density = Bitmap.DENSITY_NONE
            }
        } catch (e: Exception) {
            return null
        }
    }

    internal fun getLabel(context: Context, key: String, fallback: String): String {
        // The elvis makes the result non-null even if the stored value is null.
        return getPreferences(context).getString(PREF_KEY_LABEL_PREFIX + key, fallback) ?: fallback
    }

    internal fun saveCard(id: Int, context: Context, card: Card): Boolean {
        // commit writes synchronously and reports success, so callers learn whether the card was
        // persisted.
        return getPreferences(context)
            .edit().putString(PREF_KEY_WIDGET_PREFIX + id, card.toJson()).commit()
    }

    internal fun parseCard(json: String?): Card? {
        if (json.isNullOrBlank()) {
            return null
        }
        return try {
            val requestProperties = JSONObject(json)
            // optString yields an empty string for a missing key, so a card without botId is
            // rejected, and a blank name falls back to botId.
            val botId = requestProperties.optString("botId")
            if (botId.isBlank()) {
                return null
            }
            Card(
                token = requestProperties.optString("token"),
                botId = botId,
                name = requestProperties.optString("name").ifBlank { botId },
                backgroundUrl = requestProperties.optString("backgroundUrl"),
                imageFile = requestProperties.optString("imageFile"),
                createdAt = requestProperties.optLong("createdAt"),
            )
        } catch (e: Exception) {
            return null
        }
    }

    internal fun copyAndValidateImage(context: Context, imageFile: File, destinationFile: File): Boolean {
        return try {
            // Accept only non-empty source files of at most 32 MiB.
            if (!imageFile.isFile || imageFile.length() !in 1L..33_554_432L) {
                false
            } else {
                // The source is decoded and validated first, so an undecodable file leaves any
                // earlier destination file in place; overwrite then replaces it.
                val bitmap = decodeSampledBitmap(context, imageFile.path) ?: return false
                // The bitmap only proves the file decodes, so its pixels are freed at once.
                bitmap.recycle()
                imageFile.copyTo(destinationFile, overwrite = true)
                true
            }
        } catch (e: Exception) {
            false
        }
    }
}
