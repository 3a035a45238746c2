// Stand-in for flutter_secure_storage (StorageCipher18Implementation) and Tink (AesCmacKey.Builder, HmacKey.Builder): called members only.
package common;

import android.content.Context;

import java.security.GeneralSecurityException;

import builders.MacParameters;
import keys.ParsedKey;
import mac.MacVariants;
import secrets.KeyBytes;
import securestorage.KeyCipher;

public class KeyMaterialHolder {
    // Storage-cipher role.
    public Context context;
    public KeyCipher keyCipher;
    // Key-builder role.
    public int kind;
    public boolean flag;
    public KeyBytes keyBytes;
    public Integer idRequirement;
    public MacParameters parameters;

    public KeyMaterialHolder(Context context, KeyCipher keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }

    public KeyMaterialHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ParsedKey buildAesCmacKey() throws GeneralSecurityException {
        return build();
    }

    public ParsedKey buildHmacKey() throws GeneralSecurityException {
        return build();
    }

    private ParsedKey build() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (keyBytes.bytes.length != parameters.keySize) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        boolean needsId = parameters.variant != MacVariants.NO_PREFIX;
        if (needsId != (idRequirement != null)) {
            throw new GeneralSecurityException(needsId
                    ? "Cannot create key without ID requirement with parameters with ID requirement"
                    : "Cannot create key with ID requirement with parameters without ID requirement");
        }
        return new ParsedKey(parameters, keyBytes, idRequirement);
    }
}
