// Stand-in for the PostHog analytics SDK (a config-bound queue callback, obfuscated into this package): called members only.
package kotlinx.coroutines.flow.internal

class a_2(val config: e9.d_2, val kind: Int)
