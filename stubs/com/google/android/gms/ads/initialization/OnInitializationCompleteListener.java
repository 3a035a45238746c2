// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.OnInitializationCompleteListener): called members only.
package com.google.android.gms.ads.initialization;

import app.initialization.StatusSource;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(StatusSource status);
}
