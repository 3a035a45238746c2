/*
 * Packs ten unrelated one-argument callbacks into a single function object. The branch fixed at
 * construction picks which code runs, receiver supplies the captured object and p1 is the call's
 * argument. Each branch casts both to the types it expects, so a mismatched pair throws
 * ClassCastException. Branch 0 feeds ResultForwarder, whose branch 1 expects the Result of Boolean
 * built here.
 */
package app.facedetect

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import androidx.datastore.core.CorruptionException
import java.util.Locale
import java.util.concurrent.CompletableFuture
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.reflect.KTypeProjection
import kotlin.jvm.internal.TypeReference
import kotlinx.coroutines.tasks.TasksKt
import app.reporting.EventProcessor
import app.serialization.ClassDescriptor
import app.usage.UsageStore

class LambdaDispatcher(val receiver: Any?, val branch: Int) : (Any?) -> Any? {

     override fun invoke(p1: Any?): Any? {
        when (branch) {

            // An empty list yields success(false), and any non-empty one yields success(true).
            0 -> {
                (receiver as ResultForwarder).invoke(Result.success((p1 as List<*>).isNotEmpty()))
                return Unit
            }
            1 -> {
                return (receiver as ClassDescriptor).let {
                    // Formats the element at this index as its name, a colon, and its descriptor's
                    // serial name.
                    val index = p1 as Int
                    "${it.elementNames[index]}: ${it.elementDescriptor(index).serialName()}"
                }
            }
            2 -> {
                return FirebaseSessionsComponent.MainModule.d(receiver as SessionDataSerializer, p1 as CorruptionException)
            }
            3 -> {
                (receiver as EventProcessor).let {
                    // Only the exception's simple class name goes into the message, not its text.
                    val errorMessage = "Error in beforeSend function: ${(p1 as Throwable).javaClass.simpleName}"
                    try {
                        val analytics = it.client
                        analytics?.logger?.log(errorMessage)
                    } catch (e: Throwable) {
                        // Failures while logging are printed and then swallowed, so they never
                        // escape this callback.
                        try {
                            e.printStackTrace()
                        } catch (ignored: Throwable) {
                        }
                    }
                }
                return Unit
            }
            4 -> {
                return (receiver as List<*>).contains(p1 as String)
            }
            5 -> {
                // Keeps only the sets that hold the current date key and counts them
                val preferences = p1 as MutablePreferences
                // Worked example: the sets {today, x} and {y} give keptCount 1. The first becomes
                // the unmodifiable set {today}, the second is removed, and countKey is set to 1.
                var keptCount = 0L
                preferences.asMap().forEach { entry ->
                    if (entry.value is Set<*>) {
                        val key = entry.key as Preferences.Key<Set<String>>
                        val value = entry.value as Set<String>
                        val todayKey = (receiver as UsageStore).dateKey(System.currentTimeMillis())
                        if (value.contains(todayKey)) {
                            preferences[key] = java.util.Collections.unmodifiableSet<String>(hashSetOf(todayKey))
                            keptCount++
                        } else {
                            preferences.remove(key)
                        }
                    }
                }
                // When nothing is kept, the count entry is removed rather than stored as zero.
                if (keptCount == 0L) {
                    preferences.remove(UsageStore.countKey)
                }
                else {
                    preferences[UsageStore.countKey] = keptCount
                }
                return null
            }
            6 -> {
                return (p1 as KTypeProjection).toString()
            }
            7 -> {
                // Returns completeExceptionally's Boolean, which is false if the future was
                // already completed.
                return (receiver as CompletableFuture<Any?>).completeExceptionally(p1 as Throwable)
            }
            8 -> {
                return TasksKt.c(receiver as CancellationTokenSource, p1 as Throwable)
            }
            else -> {
                // Returns the first key whose lower-case form equals the target
                val target = p1 as String
                // The target is not lower-cased, so a mixed-case target never matches. For
                // example, key "Content-Type" is returned for target "content-type", and null
                // comes back when no key fits.
                return (receiver as Map<String, *>).keys.firstOrNull { it.lowercase(Locale.ROOT) == target }

            }
        }

     }
}
