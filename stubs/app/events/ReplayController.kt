// Stand-in for the PostHog analytics SDK (the session replay integration): called members only.
package app.events

import config.AnalyticsConfig

class ReplayController(val options: AnalyticsConfig) {
    val replayBuffer: MutableList<Any?> = mutableListOf()
}
