// Stand-in for flutter_image_compress (com.fluttercandies.flutter_image_compress.core.ResultHandler): called members only.
package com.fluttercandies.flutter_image_compress.core

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** A compress call and its result; only the first reply is sent, on the main looper. */
class ResultHandler(@JvmField val call: MethodCall, @JvmField val result: MethodChannel.Result) {
    private var replied = false

    fun reply(value: Any?) {
        if (replied) return
        replied = true
        Handler(Looper.getMainLooper()).post { result.success(value) }
    }
}
