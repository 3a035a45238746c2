// Stand-in for Google Mobile Ads mediation (com.google.ads.mediation.a_2, a native ad mapper): called members only.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.NativeAdMapper;

public class a_2 extends NativeAdMapper {
}
