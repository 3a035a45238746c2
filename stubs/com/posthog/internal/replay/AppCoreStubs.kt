// Stand-in for the PostHog analytics SDK (com.posthog.internal.replay.RRUtilsKt's capture, on the PostHogInterface stand-in): called members only.
package com.posthog.internal.replay

import integrations.PostHogClient

/** Hands the events to the client, which records them. */
fun List<RRPluginEvent>.capture(client: PostHogClient) {
    client.captured.addAll(this)
}
