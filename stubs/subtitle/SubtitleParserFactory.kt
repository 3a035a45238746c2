// Stand-in for Media3 extractor (androidx.media3.extractor.text.SubtitleParser.Factory): called members only.
package subtitle

interface SubtitleParserFactory {
    companion object {
        /** The factory that supports no subtitle format. */
        @JvmField
        val UNSUPPORTED: SubtitleParserFactory = object : SubtitleParserFactory {}
    }
}
