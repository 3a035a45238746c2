// Stand-in for ExoPlayer RTSP (androidx.media3.exoplayer.rtsp.*): called members only.
package media.rtsp

import androidx.media3.exoplayer.rtsp.RtspClient
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import media.base.PlaybackFailure
import media.common.MalformedInputException
import support.HeaderListBuilder
import java.security.MessageDigest
import java.util.regex.Pattern

/** RtspHeaders: the headers by normalized name, in insertion order. */
class HeaderSet(builder: HeaderListBuilder) {
    private val entries = LinkedHashMap<String, List<String>>().apply { builder.entries.forEach { (k, v) -> put(k, v.toList()) } }
    @JvmField val headerMap = HeaderMap(entries)

    /** The last value stored under the name, or null. */
    fun get(name: String): String? = entries[normalizeName(name)]?.lastOrNull()

    companion object {
        private val STANDARD = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection", "Content-Base",
            "Content-Encoding", "Content-Language", "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date",
            "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval",
            "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
        ).associateBy { it.lowercase() }

        /** Maps a header name case-insensitively to its standard spelling; other names pass unchanged. */
        @JvmStatic
        fun normalizeName(name: String): String = STANDARD[name.lowercase()] ?: name
    }
}

/** A multimap view: values by name, and the names in order. */
class HeaderMap(private val entries: Map<String, List<String>>) {
    @JvmField val map = HeaderNames(entries.keys)

    fun get(name: String): List<String> = entries[name] ?: emptyList()
}

class HeaderNames(private val names: Set<String>) {
    fun keySet(): HeaderNames = this

    fun unmodifiableIterator(): Iterator<String> = names.toList().iterator()
}

class RtspRequestInfo(@JvmField val uri: Uri, @JvmField val method: Int, @JvmField val headers: HeaderSet, @JvmField val body: String)

/** The message listener (second is the client) and, built with the parsed SDP, a DESCRIBE response. */
class RtspHolder(@JvmField val number: Int, @JvmField val first: Any?, @JvmField val second: Any?) {
    @JvmField val describeResponses = mutableListOf<RtspHolder>()
    @JvmField var pauseResponses = 0

    /**
     * Only records the response, while the client's real listener sets up playback from the
     * session description.
     */
    fun onDescribeResponse(response: RtspHolder) {
        describeResponses.add(response)
    }

    fun onPauseResponse() {
        pauseResponses++
    }
}

class RtspUserInfo(@JvmField val username: String, @JvmField val password: String)

/** A parsed WWW-Authenticate challenge: mechanism 1 Basic, 2 Digest. */
class AuthInfo(@JvmField val mechanism: Int, @JvmField val realm: String, @JvmField val nonce: String, @JvmField val opaque: String) {
    fun authorizationHeader(user: RtspUserInfo, uri: Uri, method: Int): String {
        if (mechanism == 1) {
            return "Basic " + Base64.encodeToString("${user.username}:${user.password}".toByteArray(), Base64.NO_WRAP)
        }
        // Any mechanism other than 1 is answered as Digest here, while Media3 rejects an unknown
        // mechanism with a ParserException.
        val ha1 = md5("${user.username}:$realm:${user.password}")
        val ha2 = md5(RtspMessageParser.toMethodString(method) + ":" + uri)
        val response = md5("$ha1:$nonce:$ha2")
        val header = "Digest username=\"${user.username}\", realm=\"$realm\", nonce=\"$nonce\", uri=\"$uri\", response=\"$response\""
        return if (opaque.isEmpty()) header else "$header, opaque=\"$opaque\""
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

class SessionHeader(@JvmField val sessionId: String, @JvmField val timeoutMs: Long)

object RtspMessageParser {
    @JvmField val STATUS_LINE_PATTERN: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")
    @JvmField val REQUEST_LINE_PATTERN: Pattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")
    const val CRLF = "\r\n"
    private val METHODS = listOf("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN")
    private val SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?")
    private val BASIC = Pattern.compile("Basic realm=\"([^\"]+)\"")
    private val LIST_SEPARATOR = Regex(",\\s?")
    private val DIGEST = Pattern.compile("Digest realm=\"([^\"]+)\",\\s?(?:domain=\"(.+)\",\\s?)?nonce=\"([^\"]+)\"(?:,\\s?opaque=\"([^\"]+)\")?")

    @JvmStatic
    fun toMethodString(method: Int): String = METHODS.getOrNull(method - 1) ?: throw IllegalArgumentException()

    @JvmStatic
    fun parseMethodString(method: String): Int = METHODS.indexOf(method).takeIf { it >= 0 }?.plus(1) ?: throw IllegalArgumentException()

    @JvmStatic
    fun parsePublicHeader(header: String?): List<Int> =
        if (header.isNullOrEmpty()) emptyList() else header.split(LIST_SEPARATOR).map { parseMethodString(it) }

    @JvmStatic
    fun parseWwwAuthenticateHeader(header: String): AuthInfo {
        val digest = DIGEST.matcher(header)
        if (digest.find()) return AuthInfo(2, digest.group(1)!!, digest.group(3)!!, digest.group(4) ?: "")
        val basic = BASIC.matcher(header)
        if (basic.matches()) return AuthInfo(1, basic.group(1)!!, "", "")
        throw MalformedInputException.forMalformedManifest("Invalid WWW-Authenticate header $header", null)
    }

    @JvmStatic
    fun removeUserInfo(uri: Uri): Uri {
        if (uri.userInfo == null) return uri
        val authority = uri.encodedAuthority!!.substringAfter('@')
        return uri.buildUpon().encodedAuthority(authority).build()
    }

    @JvmStatic
    fun parseUserInfo(uri: Uri): RtspUserInfo? {
        val info = uri.userInfo ?: return null
        // User info without a colon gives a user with an empty password here, where Media3 gives
        // null.
        return RtspUserInfo(info.substringBefore(':'), info.substringAfter(':', ""))
    }

    @JvmStatic
    fun parseSessionHeader(header: String): SessionHeader {
        val m = SESSION.matcher(header)
        if (!m.matches()) throw MalformedInputException.forMalformedManifest(header, null)
        return SessionHeader(m.group(1)!!, m.group(2)?.let { it.toLong() * 1000 } ?: 60000L)
    }
}

object SdpParser {
    private val LINE = Pattern.compile("^([a-z])=\\s?(.+)$")
    private val LINE_BREAK = Regex("\r?\n")

    /** The (type, value) pairs of the session description. */
    @JvmStatic
    fun parse(text: String): Any = text.split(LINE_BREAK).filter { it.isNotEmpty() }.map { line ->
        val m = LINE.matcher(line)
        // Only the form of each line is checked and raw pairs come back, while Media3's parser
        // builds a session description and rejects one that lacks required fields.
        if (!m.matches()) throw MalformedInputException.forMalformedManifest("Malformed SDP line: $line", null)
        m.group(1)!! to m.group(2)!!
    }
}

/** RtspSessionTiming: the start of the played range. */
class SessionTiming(@JvmField val startTimeMs: Long) {
    companion object {
        private val NPT = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?")
        @JvmField val DEFAULT = SessionTiming(0)

        @JvmStatic
        fun parse(range: String): SessionTiming {
            val m = NPT.matcher(range)
            if (!m.matches()) throw MalformedInputException.forMalformedManifest(range, null)
            // The end of the range is matched but never kept, so no duration exists as in Media3.
            // A start such as 1.2.3 escapes toFloat as a NumberFormatException rather than a
            // ParserException.
            val start = m.group(1)!!
            return SessionTiming(if (start == "now") 0 else (start.toFloat() * 1000).toLong())
        }
    }
}

class TrackTiming(@JvmField val uri: Uri, @JvmField val sequenceNumber: Int, @JvmField val rtpTimestamp: Long)

object TrackTimingParser {
    /** Parses RTP-Info: "url=...;seq=...;rtptime=..." parts, urls resolved against the session uri. */
    @JvmStatic
    fun parse(sessionUri: Uri, rtpInfo: String): List<TrackTiming> = rtpInfo.split(",").map { part ->
        var url: Uri? = null
        var seq = -1
        var rtpTime = Long.MIN_VALUE
        for (attribute in part.trim().split(";")) {
            val key = attribute.substringBefore('=').trim()
            val value = attribute.substringAfter('=', "").trim()
            try {
                // Unknown attribute names are skipped here, while Media3 rejects them with a
                // ParserException.
                when (key) {
                    "url" -> url = Uri.parse(value).let { if (it.isAbsolute) it else sessionUri.buildUpon().appendEncodedPath(value).build() }
                    "seq" -> seq = value.toInt()
                    "rtptime" -> rtpTime = value.toLong()
                    else -> {}
                }
            } catch (e: NumberFormatException) {
                throw MalformedInputException.forMalformedManifest(value, e)
            }
        }
        if (url == null || (seq == -1 && rtpTime == Long.MIN_VALUE)) throw MalformedInputException.forMalformedManifest(part, null)
        TrackTiming(url!!, seq, rtpTime)
    }
}

/** Sends OPTIONS through the client's sender every interval, once started. */
class KeepAliveTask(@JvmField val client: RtspClient, @JvmField val intervalMs: Long) : Runnable {
    /**
     * Nothing here sets started or posts the first run, while Media3's keep-alive monitor has a
     * start that posts it once and a close that removes it.
     */
    @JvmField var started = false
    @JvmField val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    override fun run() {
        client.messageSender.send(client.messageSender.buildRequest(4, client.sessionId, emptyMap<String, String>(), client.uri))
        handler.postDelayed(this, intervalMs)
    }
}

class UdpTransportUnsupportedException(message: String) : PlaybackFailure(message)
