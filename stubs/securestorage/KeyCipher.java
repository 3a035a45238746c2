// Stand-in for flutter_secure_storage (RSACipher18Implementation): called members only.
package securestorage;

import android.content.Context;

public class KeyCipher {
    public final Context context;

    public KeyCipher(Context context) {
        this.context = context;
    }
}
