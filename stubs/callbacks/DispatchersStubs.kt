// Stand-in for SDK callback plumbing (in_app_purchase's Result, ExoPlayer's listener holder): called members only.
package callbacks

interface CompletionCallback {
    fun onResult(value: Any?)
}

/** Holds the object that owns a callback. */
class CallbackHolder(@JvmField val owner: Any?)
