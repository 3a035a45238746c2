// Stand-in for the Facebook SDK (AppEventQueue, FlushReason, UserDataStore): called members only.
package com.facebook.appevents

import android.os.Bundle

enum class FlushReason { EXPLICIT, TIMER, SESSION_CHANGE, EVENT_THRESHOLD }

object AppEventQueue {
    @JvmField
    val flushes = mutableListOf<FlushReason>()

    @JvmStatic
    fun b(r: FlushReason) {
        flushes.add(r)
    }
}

object UserDataStore {
    @JvmField
    val stored = mutableListOf<Bundle>()

    @JvmStatic
    fun a(b: Bundle) {
        stored.add(b)
    }
}
