// Stand-in for Firebase concurrent (com.google.firebase.concurrent.UiExecutor): called members only.
package com.google.firebase.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs commands on the main looper. */
enum class UiExecutor : Executor {
    INSTANCE;

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
