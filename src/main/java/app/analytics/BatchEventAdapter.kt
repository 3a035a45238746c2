/*
 * Binds the generic base y7.a_2 to PostHogBatchEvent and adds no members.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.analytics

import com.posthog.internal.PostHogBatchEvent

internal class BatchEventAdapter : y7.a_2<PostHogBatchEvent>()
