// Stand-in for the PostHog analytics SDK (event processor): called members only.
package app.reporting

import app.analytics.AnalyticsLogger

class EventProcessor(var client: Client? = null) {
    class Client(var logger: AnalyticsLogger? = null)
}
