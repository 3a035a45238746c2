// Stand-in for AndroidX browser (androidx.browser.customtabs.CustomTabsCallback): called members only.
package androidx.browser.customtabs;

import android.os.Bundle;

public class CustomTabsCallback {
    public int navigationEvent;
    public Bundle extras;

    /**
     * Stores them; the AndroidX method's body is empty.
     */
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        this.navigationEvent = navigationEvent;
        this.extras = extras;
    }
}
