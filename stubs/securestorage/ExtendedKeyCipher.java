// Stand-in for flutter_secure_storage (RSACipherOAEPImplementation): called members only.
package securestorage;

import android.content.Context;

public class ExtendedKeyCipher extends KeyCipher {
    public ExtendedKeyCipher(Context context) {
        super(context);
    }
}
