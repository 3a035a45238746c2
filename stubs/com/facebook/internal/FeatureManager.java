// Stand-in for the Facebook SDK (com.facebook.internal.FeatureManager): called members only.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
