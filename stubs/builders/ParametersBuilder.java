// Stand-in for Tink (AesCmacParameters.Builder): called members only.
package builders;

import java.security.GeneralSecurityException;

import mac.MacVariants;

public final class ParametersBuilder {
    public final int kind;
    public final boolean flag;
    public Integer keySize;
    public Integer tagSize;
    public MacVariants variant;

    public ParametersBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Keeps any size; Tink rejects AES-CMAC key sizes other than 16 or 32.
     */
    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public MacParameters build() throws GeneralSecurityException {
        if (keySize == null || tagSize == null || variant == null) {
            throw new GeneralSecurityException("Key size, tag size and variant must be set");
        }
        return new MacParameters(kind, keySize, tagSize, null, variant);
    }
}
