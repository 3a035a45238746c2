// Stand-in for AndroidX webkit (androidx.webkit.WebViewFeature): called members only.
package webkitcompat;

import webkitinternal.WebViewFeatures;

public final class FeatureChecks {
    private FeatureChecks() {
    }

    public static boolean isSupported(String feature) {
        return WebViewFeatures.supported.contains(feature);
    }
}
