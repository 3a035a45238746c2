// Stand-in for the PostHog analytics SDK (PostHogLogCatIntegration's contract): called members only.
package integrations

interface LogcatController {
    fun update(isFeatureFlagEnable: Boolean)

    fun stop()

    fun start(client: PostHogClient)
}
