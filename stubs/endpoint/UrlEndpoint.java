// Stand-in for an ad-tracking SDK (a URL endpoint contract): called members only.
package endpoint;

import config.EndpointConfig;

public interface UrlEndpoint {
    String getUrl();

    void configure(EndpointConfig config);
}
