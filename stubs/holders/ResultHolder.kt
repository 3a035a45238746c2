// Stand-in for a Flutter plug-in (its main-thread MethodChannel.Result wrapper): called members only.
package holders

import io.flutter.plugin.common.MethodChannel

class ResultHolder(@JvmField val reply: MethodChannel.Result)
