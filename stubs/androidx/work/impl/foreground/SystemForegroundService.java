// Stand-in for AndroidX WorkManager (androidx.work.impl.foreground.SystemForegroundService): called members only.
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    public NotificationManager e;

    @Override
    public void onCreate() {
        // Only fetches the system notification service; WorkManager's service also sets up its
        // foreground dispatcher here.
        super.onCreate();
        e = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
