// Stand-in for the BrimeLio analytics SDK (PostHogLogCatIntegration's contract): called members only.
package integrations

interface LogcatController {
    fun update(isFeatureFlagEnable: Boolean)

    fun stop()

    fun start(client: PostHogClient)
}
