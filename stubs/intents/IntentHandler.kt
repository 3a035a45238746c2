// Stand-in for FlutterFire Messaging (the background isolate's intent handler): called members only.
package intents

import android.content.Intent

/** Records each intent it handles. */
open class IntentHandler {
    @JvmField
    val handled = ArrayList<Intent?>()

    open fun handle(intent: Intent?) {
        handled.add(intent)
    }
}
