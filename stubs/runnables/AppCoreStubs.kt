// Stand-in for AndroidX emoji2 (androidx.emoji2.text.FontRequestEmojiCompatConfig and its FontRequestMetadataLoader): called members only.
package runnables

import android.content.Context
import android.net.Uri
import com.applovin.mediation.nativeAds.adPlacer.a_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6_2
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

/** The font provider's answer: a result code (0 is OK) and the font file's uri. */
class FontFetchResult(@JvmField val uri: Uri, @JvmField val resultCode: Int)

interface MetadataLoader {
    fun load(callback: LoadCallback)
}

/** Loads the emoji metadata from a fetched font on its executor, reporting to the callback. */
class FontMetadataLoader(@JvmField val context: Context, private val font: FontFetchResult) : MetadataLoader {
    @JvmField
    val lock: Any = Any()

    @JvmField
    var callback: u6_2? = null

    @JvmField
    var executor: ThreadPoolExecutor? = null

    /**
     * Returns the given result; emoji2 queries the font provider and throws unless its status is
     * OK.
     */
    fun fetchFont(): FontFetchResult = font

    fun cleanUp() {
        synchronized(lock) {
            callback = null
            executor?.shutdown()
            executor = null
        }
    }

    /** Keeps the callback and starts the metadata creation on the executor, when one is set. */
    override fun load(callback: LoadCallback) {
        synchronized(lock) {
            this.callback = callback
            // Without a set executor nothing loads; emoji2 would create a background one.
            executor
        }?.execute(a_2(this, 15))
    }
}

/** Passes the outcome on to the wrapped callback, then shuts the loading executor down. */
class LoadCallback(@JvmField val callback: u6_2, @JvmField val executor: ThreadPoolExecutor) : u6_2() {
    override fun a(t: Throwable) {
        try {
            callback.a(t)
        } finally {
            executor.shutdown()
        }
    }

    override fun b(metadata: MetadataRepo) {
        try {
            callback.b(metadata)
        } finally {
            executor.shutdown()
        }
    }
}
