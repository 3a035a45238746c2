package app.ads

import android.content.Context
import app.initialization.StatusSource
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Hands the SDK's completion of attempt [token] to the initializer's scheduler. */
class MobileAdsInitCallback(val context: Context, val token: Long) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: StatusSource) {
        AdmobInitializer.scheduler.execute(ResultTask(context, token, status, 0))
    }
}
