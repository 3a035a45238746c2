package app.ads2;

import android.os.IInterface;

/**
 * Implemented by AdLoaderProxy with transaction codes 2, 1 and 3, in declaration order.
 */
public interface AdLoaderListener extends IInterface {
    void sendEvent(String toastText);

    void requestAdLoad(String triggerId, z0_2 responseInfo);

    void requestAdLoadWithCallback(String name, y0_2 callback);
}
