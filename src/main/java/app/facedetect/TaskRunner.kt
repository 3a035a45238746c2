/*
 * Runs one of several jobs chosen by kind, casting first and second to the types that job expects,
 * and returns either a value or Unit. Kind 0 fetches the advertising ID for NativeUtilsPlugin and
 * answers its pending call through the activity's UI thread. Kind 1 builds a map from suggested
 * names to element indices and rejects duplicates. Kind 2 notifies a session-ID listener and logs
 * its failure instead of rethrowing it.
 */
package app.facedetect

import android.view.View
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.internal.firebase_auth_api.P0_2
import io.flutter.plugin.common.MethodChannel
import java.io.IOException

class TaskRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val plugin = first as NativeUtilsPlugin
                val result = second as MethodChannel.Result
                try {
                    // This call blocks and runs on the thread started by getAdvertisingId; the
                    // returned id may be null.
                    val advertisingId: String? = AdvertisingIdClient.getAdvertisingIdInfo(plugin.context)?.id
                    // Each reply in this branch is posted only through the attached activity's
                    // runOnUiThread.
                    plugin.activity?.runOnUiThread(Runnable {
                        result.success(advertisingId)
                    })
                } catch (e: IOException) {
                    plugin.activity?.runOnUiThread(Runnable {
                        result.error("UNAVAILABLE", "IOException: Network error", e)
                    })
                } catch (e: com.google.android.gms.common.GooglePlayServicesNotAvailableException) {
                    plugin.activity?.runOnUiThread(Runnable {
                        result.error("UNAVAILABLE", "AdIdNotAvailableException: Google Play services not available", e)
                    })
                } catch (e: com.google.android.gms.common.GooglePlayServicesRepairableException) {
                    plugin.activity?.runOnUiThread(Runnable {
                        result.error("UNAVAILABLE", "GooglePlayException: Google Play service error", e)
                    })
                }
            }
            1 -> {
                val desc = first as za.d_2
                val context = second as Ca.b_2
                val result = mutableMapOf<String, Int>()
                // Da.j_2.f is called with context and desc before any names are collected.
                Da.j_2.f(context, desc)
                val n = desc.d()
                for (i in 0 until n) {
                    val annotations = desc.f(i).filterIsInstance<Ca.e_2>()
                    // singleOrNull yields null when an element has zero or several Ca.e_2
                    // annotations, so such elements add no names.
                    val names = annotations.singleOrNull()?.names ?: continue

                    for (name in names) {
                        val entity = if (desc.kind == za.e_2.c) "enum value" else "property"
                        // Names must be unique across all elements: if index 0 lists a and b and
                        // index 2 lists b, then b at index 2 throws Da.i_2, and the message cites
                        // elements 2 and 0.
                        if (name in result) {
                            throw Da.i_2(
                                "The suggested name '$name' for $entity ${desc.e(i)} is already one of the names for $entity ${desc.e(result.getValue(name))} in $desc",
                            )
                        }
                        result[name] = i
                    }
                }
                // When no names were collected, emptyMap() is returned instead of the mutable map.
                return result.ifEmpty { emptyMap<String, Int>() }
            }
            2 -> {
                val session = first as d9.h_2
                val config = second as e9.d_2
                try {
                    // A throwing listener is passed to P0_2.v together with config.A, so the
                    // failure does not reach the caller.
                    session.E?.onSessionIdChanged()
                } catch (e: Throwable) {
                    P0_2.v("onSessionIdChanged listener failed: ", e, '.', config.A)
                }
            }
            else -> {
                val view = second as View
                if (view.hasTransientState() && view.animation?.hasStarted() == true && view.animation?.hasEnded() == false) {
                    // NO OP
                }
            }
        }
        // Every kind except 1 ends here and returns Unit.
        return Unit
    }
}
