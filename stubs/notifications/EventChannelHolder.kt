// Stand-in for a Flutter plug-in (a holder of a pending MethodChannel.Result): called members only.
package notifications

import io.flutter.plugin.common.MethodChannel

class EventChannelHolder(@JvmField val result: MethodChannel.Result)
