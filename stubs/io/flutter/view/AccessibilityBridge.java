// Stand-in for the Flutter engine (io.flutter.view.AccessibilityBridge): called members only.
package io.flutter.view;

import android.content.ContentResolver;

/** u: the bridge is detached; f: the content resolver; l: accessibility feature flags; b: its channel. */
public class AccessibilityBridge {
    public boolean u;
    public ContentResolver f;
    public int l;
    public final AccessibilityChannel b = new AccessibilityChannel();

    public static class AccessibilityChannel {
        public Object flutterJni;
    }
}
