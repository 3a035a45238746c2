// Stand-in for AndroidX browser (androidx.browser.customtabs.CustomTabsSession): called members only.
package browser;

public final class TabSession {
    public final TabCallback callback;

    public TabSession(TabCallback callback) {
        this.callback = callback;
    }
}
