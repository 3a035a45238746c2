// Stand-in for the PostHog analytics SDK (PostHogQueue pieces and API client): called members only.
package app.analytics

/** A queue pipeline for one event type: its type, the user's email and its eleven callbacks, in order. */
class EventPipeline(
    val type: String,
    val email: String?,
    c1: Any, c2: Any, c3: Any, c4: Any, c5: Any, c6: Any, c7: Any, c8: Any, c9: Any, c10: Any, c11: Any,
) {
    val callbacks: List<Any> = listOf(c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11)
}

/** One of the SDK's value lambdas, chosen by kind: kind 9 ignores its value and returns Unit, the others return it. */
class ValueExtractor(val kind: Int) : (Any?) -> Any? {
    val values = mutableListOf<Any?>()

    override fun invoke(value: Any?): Any? {
        values.add(value)
        return if (kind == 9) Unit else value
    }
}

/** The pipeline's default error handler; it has no members called. */
object DefaultHandler

/** The pipeline's default listener; it has no members called. */
object DefaultListener
