/*
 * Opens a stream for the given context and builds a P5_2 from what rK.p returns, passing the flag
 * as the second argument. The use block closes the stream afterwards. When the flag is unset, the
 * size argument is fixed at 4096.
 */
package app.dispatch

import com.google.android.gms.internal.ads.rK
import com.google.android.gms.internal.measurement.P5_2
import com.google.android.gms.internal.measurement.T6_2
import com.google.android.gms.internal.measurement.U6
import com.google.android.gms.internal.measurement.b7
import com.google.android.gms.internal.measurement.f0_2

import java.io.IOException

class ProtoStreamOpener : U6<P5_2> {
  var useSizeHint: Boolean = false

  constructor(useSizeHint: Boolean) {
    this.useSizeHint = useSizeHint
  }

  constructor() {
    this.useSizeHint = false
  }

  @Throws(IOException::class)
  override fun a(openContext: T6_2): P5_2 {
    return f0_2.d(openContext).use { stream ->
      if (useSizeHint) {
        // Only a b7 stream supplies a length. A length of 0 becomes 512, lengths under 4096 are
        // used as they are (1000 stays 1000), and longer ones are capped at 4096.
        val initialSizeHint = if (stream is b7) {
          val length = stream.zza().length()
          if (length == 0L) {
            512
          } else if (length < 4096L) {
            length.toInt()
          } else {
            4096
          }
        } else {
          4096
        }
        P5_2.a(rK.p(stream, initialSizeHint), true)
      } else {
        P5_2.a(rK.p(stream, 4096), false)
      }
    }
  }

  // Sets the flag once and wakes threads waiting on this object.
  @Synchronized
  fun tryCompleteOnce(): Boolean {
    // This is the same flag that a() reads, so after a successful call, later opens take the
    // size-hint path.
    if (useSizeHint) {
      return false
    }
    useSizeHint = true
    (this as java.lang.Object).notifyAll()
    return true
  }
}
