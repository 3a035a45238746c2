// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus): called members only.
package app.initialization;

import java.util.Map;

public interface StatusSource {
    Map<String, AdStatus> adapterStatusMap();
}
