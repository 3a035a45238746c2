// Stand-in for the Facebook SDK's synthetic lambda classes (com.facebook.login.e, f): called members only.
package com.facebook.login

import app.bridge.ReplyAdapter
import com.google.android.gms.internal.mlkit_vision_face_bundled.T6_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import purchasebridge.ReplyHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply
import webview.flutter.pigeon.ResultCallback

/** Kind 24: hands the task's result, or its wrapped exception, to a ReplyAdapter. */
class e_2(@JvmField val target: Any?, @JvmField val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val adapter = target as ReplyAdapter
        if (task.isSuccessful) adapter.reply(task.result) else adapter.reply(T6_2.c(task.exception!!))
    }
}

/** Pigeon reply for the WebViewClient channel that its kind names. */
class f_2(@JvmField val kind: Int, @JvmField val callback: ResultCallback) : Reply {
    override fun reply(message: Any?) {
        val method = when (kind) {
            5 -> "onReceivedLoginRequest"
            12 -> "onReceivedHttpAuthRequest"
            7 -> "onReceivedClientCertRequest"
            else -> "requestLoading"
        }
        @Suppress("UNCHECKED_CAST")
        ReplyHandler({ callback(it as Result<Unit>) }, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.$method", kind).reply(message)
    }
}
