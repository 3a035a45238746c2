// Stand-in for Tink (AesCmacParameters, HmacParameters): called members only.
package builders;

import mac.MacVariants;

public final class MacParameters {
    public final int kind;
    public final int keySize;
    public final int tagSize;
    /** The HMAC hash type; null for AES-CMAC. */
    public final String hashType;
    public final MacVariants variant;

    public MacParameters(int kind, int keySize, int tagSize, String hashType, MacVariants variant) {
        this.kind = kind;
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.hashType = hashType;
        this.variant = variant;
    }
}
