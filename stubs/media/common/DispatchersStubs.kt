// Stand-in for ExoPlayer (androidx.media3.common.ParserException, Format, VideoSize): called members only.
package media.common

import java.io.IOException

/** Input that cannot be parsed. */
class MalformedInputException(message: String?, cause: Throwable?) : IOException(message, cause) {
    /**
     * Drops the malformed-content flag and manifest data type Media3 sets.
     */
    companion object {
        @JvmStatic
        fun forMalformedManifest(message: String?, cause: Throwable?) = MalformedInputException(message, cause)
    }
}

class MediaFormat

class VideoDimensions(@JvmField val width: Int, @JvmField val height: Int)
