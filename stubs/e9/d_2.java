// Stand-in for the PostHog analytics SDK (PostHogConfig, core part): called members only.
package e9;

import android.util.Log;

import app.analytics.AnalyticsLogger;

/** Core SDK config: the logger {@code A} and the SDK name {@code D}. */
public class d_2 {
    public AnalyticsLogger A = message -> Log.d("BrimeLio", message);
    public String D = "brimelio-android";

    public d_2() {
    }
}
