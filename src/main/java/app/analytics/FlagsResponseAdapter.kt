/*
 * Specializes y7.a_2 for PostHogFlagsResponse, with nothing else in the class body.
 */
package app.analytics

import com.posthog.internal.PostHogFlagsResponse

internal class FlagsResponseAdapter : y7.a_2<PostHogFlagsResponse>()
