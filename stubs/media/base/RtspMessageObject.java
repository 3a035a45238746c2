// Stand-in for ExoPlayer RTSP (androidx.media3.exoplayer.rtsp.RtspResponse / RtspClient.MessageSender): called members only.
package media.base;

import android.net.Uri;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import media.rtsp.AuthInfo;
import media.rtsp.HeaderSet;
import androidx.media3.exoplayer.rtsp.RtspClient;
import media.rtsp.RtspMessageParser;
import media.rtsp.RtspRequestInfo;
import media.rtsp.RtspUserInfo;
import media.util.Checks;
import support.HeaderListBuilder;

/**
 * As a response: status, headers and body. As the client's sender: the next CSeq, unused, and the
 * client.
 */
public class RtspMessageObject {
    public int number;
    public Object headers;
    public Object payload;
    private RtspRequestInfo lastRequest;

    public RtspMessageObject(int number, Object headers, Object payload) {
        this.number = number;
        this.headers = headers;
        this.payload = payload;
    }

    /** A request with the common headers (a new CSeq), the Authorization when known, then extra. */
    public RtspRequestInfo buildRequest(int method, String sessionId, Map<?, ?> extra, Uri uri) {
        RtspClient client = (RtspClient) payload;
        HeaderListBuilder builder = new HeaderListBuilder(client.userAgent, sessionId, number++);
        AuthInfo auth = client.authenticationInfo;
        if (auth != null && client.userInfo != null) {
            builder.add("Authorization", auth.authorizationHeader((RtspUserInfo) client.userInfo, uri, method));
        }
        builder.addAll(extra);
        return new RtspRequestInfo(uri, method, new HeaderSet(builder), "");
    }

    /** Registers the request as pending under its CSeq and writes it to the message channel. */
    public void send(RtspRequestInfo request) {
        RtspClient client = (RtspClient) payload;
        // A request without a CSeq header fails here with a NumberFormatException from parseInt,
        // where Media3's not-null check throws a NullPointerException first.
        int cseq = Integer.parseInt(request.headers.get("CSeq"));
        Checks.checkState(client.pendingRequests.get(cseq) == null);
        client.pendingRequests.put(cseq, request);
        List<String> lines = new ArrayList<>();
        lines.add(RtspMessageParser.toMethodString(request.method) + " " + request.uri + " RTSP/1.0");
        java.util.Iterator<String> names = request.headers.headerMap.map.keySet().unmodifiableIterator();
        while (names.hasNext()) {
            String name = names.next();
            for (String value : request.headers.headerMap.get(name)) lines.add(name + ": " + value);
        }
        lines.add("");
        lines.add(request.body);
        client.messageChannel.send(lines);
        lastRequest = request;
    }

    /** Sends the last request again under a new CSeq, with fresh common headers. */
    public void retryLastRequest() {
        // Called before any send, this fails with a NullPointerException on lastRequest, while
        // Media3 first checks that a request was sent and throws IllegalStateException.
        RtspClient client = (RtspClient) payload;
        Map<String, String> extra = new LinkedHashMap<>();
        java.util.Iterator<String> names = lastRequest.headers.headerMap.map.keySet().unmodifiableIterator();
        while (names.hasNext()) {
            String name = names.next();
            if (name.equals("CSeq") || name.equals("User-Agent") || name.equals("Session") || name.equals("Authorization")) continue;
            extra.put(name, lastRequest.headers.get(name));
        }
        send(buildRequest(lastRequest.method, client.sessionId, extra, lastRequest.uri));
    }
}
