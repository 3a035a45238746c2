// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): called members only.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobileAds {
    /** Adapter statuses the SDK reports; filled by tests. */
    public static final Map<String, AdapterStatus> adapterStatuses = new LinkedHashMap<>();
    /** When set, initialization throws it. */
    public static Throwable failure;
    public static final List<Context> calls = new ArrayList<>();

    /** initialize(context, listener): completes at once with the current adapter statuses. */
    public static void a(Context context, OnInitializationCompleteListener listener) throws Throwable {
        calls.add(context);
        if (failure != null) {
            throw failure;
        }
        // Calls the listener at once on the caller's thread with a copy of adapterStatuses,
        // whereas the SDK reports completion later, after its own initialization.
        listener.onInitializationComplete(new Status(new LinkedHashMap<>(adapterStatuses)));
    }

    public static class Status implements InitializationStatus {
        private final Map<String, AdapterStatus> map;

        public Status(Map<String, AdapterStatus> map) {
            this.map = map;
        }

        @Override
        public Map<String, AdapterStatus> adapterStatusMap() {
            return map;
        }

        @Override
        public String toString() {
            return "InitializationStatus" + map;
        }
    }

    public static class Adapter implements AdapterStatus {
        private final int state;
        private final String description;
        private final int latency;

        public Adapter(int state, String description, int latency) {
            this.state = state;
            this.description = description;
            this.latency = latency;
        }

        @Override
        public int state() {
            return state;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int latencyMs() {
            return latency;
        }

        @Override
        public String toString() {
            return "{state=" + state + ", description=" + description + ", latency=" + latency + "}";
        }
    }
}
