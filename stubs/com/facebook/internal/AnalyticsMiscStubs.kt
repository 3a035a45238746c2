// Stand-in for the Facebook SDK (FacebookWebFallbackDialog, FetchedAppGateKeepersManager, FetchedAppSettingsManager, FileLruCache): called members only.
package com.facebook.internal

import java.io.File

class FacebookWebFallbackDialog {
    companion object {
        @JvmField
        val calls = mutableListOf<FacebookWebFallbackDialog>()

        @JvmStatic
        fun d(d: FacebookWebFallbackDialog) {
            calls.add(d)
        }
    }
}

object FetchedAppGateKeepersManager {
    interface Callback

    @JvmField
    val calls = mutableListOf<Callback>()

    @JvmStatic
    fun b(cb: Callback) {
        calls.add(cb)
    }
}

object FetchedAppSettingsManager {
    interface FetchedAppSettingsCallback

    @JvmField
    val calls = mutableListOf<FetchedAppSettingsCallback>()

    @JvmStatic
    fun b(cb: FetchedAppSettingsCallback) {
        calls.add(cb)
    }
}

class FileLruCache {
    companion object {
        @JvmField
        val calls = mutableListOf<Any>()

        @JvmStatic
        fun a(files: Array<File>) {
            calls.add(files)
        }

        @JvmStatic
        fun b(c: FileLruCache) {
            calls.add(c)
        }
    }
}
