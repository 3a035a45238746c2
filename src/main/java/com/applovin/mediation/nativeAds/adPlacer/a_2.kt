/*
 * Runs one of many actions chosen by the integer kind, on a single target object whose runtime
 * type must match the cast used by that kind's branch. Most kinds just forward the target to a
 * static or companion method, or call a method on it. A few kinds do the work inline: kind 15
 * fetches a font, builds emoji metadata and reports success or failure to the worker's callback
 * under its lock. Kind 16 runs a pending action once and then clears it, kind 18 clears a replay
 * buffer and logs it, kind 20 sleeps before proceeding, and every other unmatched kind enqueues a
 * callback on a synchronization guard.
 */
package com.applovin.mediation.nativeAds.adPlacer

import android.os.Bundle
import android.os.Trace

import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.gms.internal.mlkit_vision_face_bundled.k0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w6_2
import com.google.android.material.timepicker.e_2

import runnables.FontMetadataLoader

import layout.NativeAdLayoutListener
import layout.PendingActionHolder

import app.bridge.CallbackAdapter

import app.events.ReplayController

import replay.ThrottledDrawListener

import workers.DelayedWorker

import androidx.emoji2.text.MetadataRepo

import typeface.TypefaceLoader

import uploads.ContextScheduler

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import io.flutter.plugin.platform.q_2
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.android.core.internal.modules.AssetsModulesLoader
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.RootViewsSpy
import io.sentry.android.replay.screenshot.PixelCopyStrategy
import io.sentry.logger.LoggerBatchProcessor
import io.sentry.metrics.MetricsBatchProcessor

import java.io.File

/**
 * Both fields are fixed at construction, and run reads only these two. A target whose type does
 * not match its kind makes run throw ClassCastException.
 */
class a_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

  override fun run() {
    when (kind) {
      0 -> MaxAdPlacer.c(target as MaxAdPlacer)
      1 -> AppEventQueue.b(target as FlushReason)
      2 -> UserDataStore.a(target as Bundle)
      3 -> AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
      4 -> CodelessMatcher.a(target as CodelessMatcher)
      5 -> CancellationTokenSource.a(target as CancellationTokenSource)
      6 ->
        Task.Companion.f(target as TaskCompletionSource<*>)
      7 -> FacebookWebFallbackDialog.d(target as FacebookWebFallbackDialog)
      8 -> FetchedAppGateKeepersManager.b(target as FetchedAppGateKeepersManager.Callback)
      9 -> FetchedAppSettingsManager.b(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)
      10 -> FileLruCache.a(target as Array<File>)
      11 -> FileLruCache.b(target as FileLruCache)
      12 ->
        DeviceAuthDialog.n(target as DeviceAuthDialog)
      13 -> ToolTipPopup.a(target as ToolTipPopup)
      14 -> (target as e_2).e()
      // Kind 15 returns at once when no callback is set. Otherwise it either delivers a
      // MetadataRepo through callback.b or delivers the caught Throwable through callback.a, and
      // cleanUp is called in both paths.
      15 -> {
        val worker = target as FontMetadataLoader
        val lock = worker.lock
        synchronized(lock) {
          // The callback is checked under the lock, so with no callback present no font fetch is
          // attempted at all.
          if (worker.callback == null) {
            return
          }
        }

        try {
          val fontFetchResult = worker.fetchFont()
          val resultCode = fontFetchResult.resultCode
          if (resultCode == 2) {
            // Only waits for the lock; nothing is changed under it.
            synchronized(worker.lock) {}
          }

          // Any nonzero code, including 2 after the lock wait, becomes an exception that the catch
          // below hands to callback.a.
          if (resultCode != 0) {
            throw RuntimeException(
              "fetchFonts result is not OK. ($resultCode)"
            )
          }

          // metadata is the value of the inner try. The outer finally closes the buildTypeface
          // section however that block exits.
          val metadata = try {
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val context = worker.context
            val fonts = arrayOf(fontFetchResult)
            // Each beginSection is paired with an endSection in a finally, so the thread's nested
            // trace sections stay balanced even when a step throws.
            Trace.beginSection(w5_2.c("TypefaceCompat.createFromFontInfo"))

            val typeface = try {
              TypefaceLoader.impl.b(context, fonts, 0)
            } finally {
              Trace.endSection()
            }

            val buffer = k0_2.d(worker.context, fontFetchResult.uri)
            // A missing buffer and a missing typeface produce the same message, which reaches
            // callback.a through the catch.
            if (buffer == null || typeface == null) {
              throw RuntimeException("Unable to open file.")
            }

            Trace.beginSection("EmojiCompat.MetadataRepo.create")
            try {
              MetadataRepo(typeface, w6_2.a(buffer))
            } finally {
              Trace.endSection()
            }
          } finally {
            Trace.endSection()
          }

          // The callback is read again under the lock rather than reusing the earlier check. If it
          // is null now, the metadata is dropped without a report.
          synchronized(worker.lock) {
            val callback = worker.callback
            if (callback != null) {
              callback.b(metadata)
            }
          }
          // cleanUp sits inside the try. If callback.b or cleanUp throws, the catch reports that
          // error to callback.a and calls cleanUp again.
          worker.cleanUp()
        } catch (error: Throwable) {
          synchronized(worker.lock) {
            val callback = worker.callback
            if (callback != null) {
              callback.a(error)
            }
          }
          worker.cleanUp()
        }
        return
      }

      16 -> {
        val holder = target as PendingActionHolder
        val action = holder.action
        // The action is cleared only after run returns. If it throws, the action stays set and a
        // later run would try it again.
        if (action != null) {
          action.run()
          holder.action = null
        }
      }

      17 -> NativeAdLayoutListener.runPosted(target as NativeAdLayoutListener)
      18 -> {
        val controller = target as ReplayController
        controller.replayBuffer.clear()
        controller.options.logger.log("Replay buffer cleared")
      }
      19 -> (target as ThrottledDrawListener).throttlerCallback.invoke()
      20 -> {
        val worker = target as DelayedWorker
        // This blocks whichever thread runs it for 750 ms before proceed is called.
        Thread.sleep(750L)
        worker.proceed()
      }
      21 -> (target as q_2).f(false)
      22 -> AnrProfilingIntegration.a(target as AnrProfilingIntegration)
      23 -> AssetsModulesLoader.a(target as AssetsModulesLoader)
      24 -> ReplayIntegration.d(target as ReplayIntegration)
      25 -> RootViewsSpy.Companion.a(target as RootViewsSpy)
      26 -> PixelCopyStrategy.d(target as PixelCopyStrategy)
      27 -> LoggerBatchProcessor.a(target as LoggerBatchProcessor)
      28 -> MetricsBatchProcessor.a(target as MetricsBatchProcessor)
      else -> {
        // Every kind outside 0..28 lands here, so target must be a ContextScheduler whose
        // taskExecutor is a SynchronizationGuard.
        val item = target as ContextScheduler
        val taskExecutor = item.taskExecutor
        // The scheduler is wrapped as kind 14 of CallbackAdapter before being handed to the guard.
        val callback = CallbackAdapter(item, 14)
        (taskExecutor as SynchronizationGuard).enqueue(callback)
      }
    }
  }
}
