/*
 * Static registry for native ads, plus a mapper that turns a `NativeAd` and its paid value into an
 * event map. The maps, impression set, sink, ad unit id, request time and loader are process-wide
 * static state. `buildAdEventMap` reads `adUnitId`, so that field should be set before events are
 * built.
 */
package app.ads;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.mlkit_vision_face_bundled.O;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.google.android.gms.ads.MediaContent;

public final class NativeAdEventMapper {
    /**
     * Insertion-ordered, so iteration follows the order in which ads were added.
     */
    public static final LinkedHashMap adsById;
    public static final LinkedHashMap ads;
    /**
     * A set, so recording the same entry twice keeps one copy.
     */
    public static final LinkedHashSet reportedImpressions;
    public static EventBridge eventSink;
    public static String adUnitId;
    public static long requestTime;
    public static AdLoader loader;

    static {
        adsById = new LinkedHashMap();
        ads = new LinkedHashMap();
        reportedImpressions = new LinkedHashSet();
    }

    /**
     * Every missing part of the response falls back to a default: `adUnitId` and
     * `networkPlacement` to "", `networkName` to "unknown", `creativeId` to "", and the aspect
     * ratio to 0.0 when there is no media content. `latencyMillis` is always 0 here.
     */
    public static Map buildAdEventMap(NativeAd nativeAd, double revenue, int precision) {
        p4.r_2 responseInfo = nativeAd.f();
        MediaContent mediaContent = nativeAd.e();
        String unitId = adUnitId;
        String networkName = responseInfo != null ? responseInfo.a() : null;
        // A null response info makes every derived field below null, and the defaults in the
        // returned map replace them.
        p4.k_2 adapterResponseInfo = responseInfo != null ? responseInfo.c : null;
        String networkPlacement = adapterResponseInfo != null ? adapterResponseInfo.a.e : null;
        String creativeId = responseInfo != null ? responseInfo.b() : null;
        return MapsKt.mapOf(TuplesKt.to("adUnitId", unitId == null ? "" : unitId), TuplesKt.to("adFormat", "NATIVE"), TuplesKt.to("networkName", networkName != null ? networkName : "unknown"), TuplesKt.to("networkPlacement", networkPlacement != null ? networkPlacement : ""), TuplesKt.to("revenue", Double.valueOf(revenue)), TuplesKt.to("revenuePrecision", O.b(precision)), TuplesKt.to("creativeId", creativeId != null ? creativeId : ""), TuplesKt.to("latencyMillis", 0L), TuplesKt.to("mediaContentAspectRatio", Double.valueOf(mediaContent != null ? mediaContent.getAspectRatio() : 0.0d)));
    }
}
