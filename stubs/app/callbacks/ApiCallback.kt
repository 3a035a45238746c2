// Stand-in for the PostHog analytics SDK (the queue's send callback): called members only.
package app.callbacks

import com.posthog.internal.PostHogApi

class ApiCallback(val kind: Int, val api: PostHogApi, val adapter: Lazy<*>)
