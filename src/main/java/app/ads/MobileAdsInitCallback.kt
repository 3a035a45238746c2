/*
 * Moves the SDK's completion callback onto AdmobInitializer's scheduler as a ResultTask that
 * carries the attempt's token. Completion is therefore handled on the same executor as the start
 * and timeout tasks.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Hands the SDK's completion of attempt [token] to the initializer's scheduler. */
class MobileAdsInitCallback(val context: Context, val token: Long) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        AdmobInitializer.scheduler.execute(ResultTask(context, token, status, 0))
    }
}
