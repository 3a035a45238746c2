// Stand-in for an unidentified library (a class owning a Handler): called members only.
package app.platform;

import android.os.Handler;

public class HandlerOwner {
    public final Handler handler;

    public HandlerOwner(Handler handler) {
        this.handler = handler;
    }
}
