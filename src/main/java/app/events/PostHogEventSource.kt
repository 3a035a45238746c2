/*
 * Declares PostHogEventSource as an empty types.PigeonException subclass over PostHogEvent.
 */
package app.events

import com.posthog.PostHogEvent
import types.PigeonException

class PostHogEventSource : PigeonException<PostHogEvent>()
