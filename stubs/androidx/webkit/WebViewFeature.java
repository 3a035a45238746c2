// Stand-in for AndroidX webkit (androidx.webkit.WebViewFeature): called members only.
package androidx.webkit;

import androidx.webkit.internal.WebViewFeatureInternal;

public final class WebViewFeature {
    private WebViewFeature() {
    }

    /**
     * Only names put into WebViewFeatureInternal.supported count, so an unknown name gives false
     * here, where AndroidX webkit throws for a name it does not know.
     */
    public static boolean isSupported(String feature) {
        return WebViewFeatureInternal.supported.contains(feature);
    }
}
