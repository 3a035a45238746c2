// Stand-in for AndroidX webkit (androidx.webkit.internal.WebSettingsAdapter): called members only.
package androidx.webkit.internal;

import android.webkit.WebSettings;

import java.util.Map;
import java.util.WeakHashMap;

public final class WebSettingsAdapter {
    /** The flag last set for each WebSettings. */
    public static final Map<WebSettings, Boolean> enabled = new WeakHashMap<>();

    private WebSettingsAdapter() {
    }

    public static Adapter forSettings(WebSettings settings) {
        return new Adapter(settings);
    }

    public static final class Adapter {
        public final WebSettings settings;

        Adapter(WebSettings settings) {
            this.settings = settings;
        }

        /**
         * Only stores the flag in the weak map keyed by the settings, and no WebView setting
         * changes; AndroidX's adapter passes the call on to the WebView provider.
         */
        public void setEnabled(boolean value) {
            enabled.put(settings, value);
        }
    }
}
