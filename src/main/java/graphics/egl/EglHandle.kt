/*
 * An open base whose two mutable fields start null and are filled in by subclasses or their
 * owners.
 */
package graphics.egl

import io.flutter.plugin.common.MethodChannel

/** Base of the flutter_sound managers: a kind, the open sessions and the channel they talk on. */
open class EglHandle(@JvmField val kind: Int) {
    @JvmField
    var sessions: MutableList<Any?>? = null

    @JvmField
    var channel: MethodChannel? = null
}
