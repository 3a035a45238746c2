// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation.NativeAdMapper): called members only.
package com.google.android.gms.ads.mediation;

public abstract class NativeAdMapper {
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;

    public boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    public void setOverrideClickHandling(boolean value) {
        overrideClickHandling = value;
    }

    public boolean getOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public void setOverrideImpressionRecording(boolean value) {
        overrideImpressionRecording = value;
    }
}
