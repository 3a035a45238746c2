// Stand-in for FlutterFire Messaging (io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService): called members only.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    /** The background isolate's executor. */
    public static BackgroundExecutor i = new BackgroundExecutor();

    public static class BackgroundExecutor {
        public final List<Intent> executed = new ArrayList<>();

        /** Hands the message intent to the isolate; the latch is counted down once it is handled. */
        public void k(Intent intent, CountDownLatch latch) {
            // Counts down at once, running no Dart; the plugin waits for the isolate's reply.
            executed.add(intent);
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
