// Stand-in for Media3 extractor (androidx.media3.extractor.text.SubtitleParser, with its Factory): called members only.
package androidx.media3.extractor.text

interface SubtitleParser {
    interface Factory {
        /**
         * UNSUPPORTED has no methods in this stub; Media3's UNSUPPORTED factory reports every
         * format as unsupported and throws if asked to create a parser.
         */
        companion object {
            /** The factory that supports no subtitle format. */
            @JvmField
            val UNSUPPORTED: Factory = object : Factory {}
        }
    }
}
