// Stand-in for the Facebook SDK (com.facebook.bolts.CancellationTokenSource): called members only.
package com.facebook.bolts

class CancellationTokenSource {
    companion object {
        @JvmField
        val calls = mutableListOf<CancellationTokenSource>()

        @JvmStatic
        fun a(s: CancellationTokenSource) {
            calls.add(s)
        }
    }
}
