// Stand-in for an unidentified SDK's deferred boolean callback: called members only.
package app.dispatch

import java.util.function.Consumer

class DelayedCallback(@JvmField val sink: Consumer<Boolean>)
