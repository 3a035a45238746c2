// Stand-in for flutter_secure_storage (StorageCipherGCMImplementation): called members only.
package securestorage;

import android.content.Context;

import common.KeyMaterialHolder;

public class StorageCipher extends KeyMaterialHolder {
    public StorageCipher(Context context, KeyCipher keyCipher) {
        super(context, keyCipher);
    }
}
