// Stand-in for FlutterFire Auth (com.google.android.gms.internal.mlkit_vision_face_bundled.V6_2, the plug-in's value converter): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import com.google.firebase.auth.GetTokenResult;
import java.util.LinkedHashMap;
import java.util.Map;

public final class V6_2 {
    private V6_2() {
    }

    /** The token result as the map sent to Dart. */
    public static Object h(GetTokenResult token) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("appName", token.user.appName);
        map.put("uid", token.user.uid);
        map.put("forceRefreshed", token.forceRefreshed);
        map.put("issuedAtTimestamp", token.issuedAt);
        return map;
    }
}
