// Stand-in for an ad-tracking SDK (endpoint configuration): called members only.
package config

/** Only passed to UrlEndpoint.configure; it has no members. */
open class EndpointConfig
