// Stand-in for AndroidX browser (androidx.browser.customtabs.CustomTabsSession): called members only.
package androidx.browser.customtabs;

public final class CustomTabsSession {
    public final CustomTabsCallback callback;

    public CustomTabsSession(CustomTabsCallback callback) {
        this.callback = callback;
    }
}
