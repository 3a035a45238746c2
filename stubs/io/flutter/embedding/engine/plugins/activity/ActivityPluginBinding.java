// Stand-in for the Flutter engine (io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding): called members only.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
