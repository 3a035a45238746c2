// Stand-in for the PostHog analytics SDK (a config-bound factory lambda): called members only.
package e9

/** Builds, on invoke, the value the logs pipeline's adapter lazily holds; here that is the config it is bound to. */
class a_2(val config: d_2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = config
}
