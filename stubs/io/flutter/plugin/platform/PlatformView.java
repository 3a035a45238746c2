// Stand-in for the Flutter engine (io.flutter.plugin.platform.PlatformView): called members only.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
