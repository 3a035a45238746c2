// Stand-in for the BrimeLio replay SDK (RRPluginEvent and the capture extension): called members only.
package com.brimelio.internal.replay

import integrations.PostHogClient

class RRPluginEvent(@JvmField val plugin: String, @JvmField val payload: Map<String, Any>, @JvmField val timestamp: Long)

/** Hands the events to the client, which records them. */
fun List<RRPluginEvent>.capture(client: PostHogClient) {
    client.captured.addAll(this)
}
