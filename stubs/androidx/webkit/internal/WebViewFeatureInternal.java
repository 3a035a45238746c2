// Stand-in for AndroidX webkit (androidx.webkit.internal.WebViewFeatureInternal): called members only.
package androidx.webkit.internal;

import java.util.HashSet;
import java.util.Set;

public final class WebViewFeatureInternal {
    /** Feature names the WebView provider supports; empty, as no provider exists here. */
    public static final Set<String> supported = new HashSet<>();
    public static final Feature settingsFeature = new Feature("PAYMENT_REQUEST");

    private WebViewFeatureInternal() {
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("This method is not supported by the current version of the WebView");
    }

    public static final class Feature {
        public final String name;

        public Feature(String name) {
            this.name = name;
        }

        /**
         * True only for names a caller has added to supported, so false by default; AndroidX also
         * checks the framework version and the installed WebView provider.
         */
        public boolean isSupported() {
            return supported.contains(name);
        }
    }
}
