// Stand-in for AndroidX browser (androidx.browser.customtabs.CustomTabsCallback): called members only.
package browser;

import android.os.Bundle;

public class TabCallback {
    public int navigationEvent;
    public Bundle extras;

    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        this.navigationEvent = navigationEvent;
        this.extras = extras;
    }
}
