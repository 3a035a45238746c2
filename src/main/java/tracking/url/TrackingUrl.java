/*
 * `UrlEndpoint` that holds a base URL and builds request URLs from it by appending query
 * parameters; `configure` ignores the given config.
 */
package tracking.url;

import config.EndpointConfig;

import endpoint.UrlEndpoint;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public final class TrackingUrl implements UrlEndpoint {
    public static TrackingUrl instance;
    public String baseUrl;

    public TrackingUrl() {
    }

    @Override
    public String getUrl() {
        return baseUrl;
    }

    /**
     * Keys and values are cast to `String`, so any other type throws `ClassCastException`.
     * Parameters are appended in map iteration order after any query the base URL already has, and
     * `Uri.Builder` encodes them.
     */
    public String buildUrl(Map map) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public void configure(EndpointConfig config) {
    }

    public TrackingUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
