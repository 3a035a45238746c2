// Stand-in for the PostHog analytics SDK (a config-bound queue callback): called members only.
package app.config

class ConfigCallback(val config: e9.d_2, val kind: Int)
