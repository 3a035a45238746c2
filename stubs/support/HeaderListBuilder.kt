// Stand-in for ExoPlayer (androidx.media3.exoplayer.rtsp.RtspHeaders.Builder): called members only.
package support

import media.rtsp.HeaderSet

/** Collects RTSP headers under their normalized names, in insertion order. */
class HeaderListBuilder(@JvmField val expectedSize: Int, @JvmField val flag: Boolean) {
    @JvmField val entries = LinkedHashMap<String, MutableList<String>>()

    /** The common request headers: User-Agent, CSeq and, when given, Session. */
    constructor(userAgent: String, sessionId: String?, cseq: Int) : this(3, false) {
        add("User-Agent", userAgent)
        add("CSeq", cseq.toString())
        if (sessionId != null) add("Session", sessionId)
    }

    fun add(name: String, value: String): HeaderListBuilder {
        entries.getOrPut(HeaderSet.normalizeName(name.trim())) { ArrayList() }.add(value.trim())
        return this
    }

    /** Adds each "Name: value" line; lines without ":" are skipped. */
    fun addAll(lines: List<String>): HeaderListBuilder {
        for (line in lines) {
            val parts = line.split(NAME_SEPARATOR, 2)
            if (parts.size == 2) add(parts[0], parts[1])
        }
        return this
    }

    fun addAll(headers: Map<*, *>): HeaderListBuilder {
        for ((name, value) in headers) add(name.toString(), value.toString())
        return this
    }

    companion object {
        private val NAME_SEPARATOR = Regex(":\\s?")
    }
}
