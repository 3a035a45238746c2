// Stand-in for Tink (HmacParameters.Builder): called members only.
package macbuilders;

import java.security.GeneralSecurityException;

import builders.MacParameters;
import mac.MacVariants;

public final class HmacParametersBuilder {
    public Integer keySize;
    public Integer tagSize;
    public String hashType;
    public MacVariants variant;

    public MacParameters build() throws GeneralSecurityException {
        // Tink also rejects keys under 16 bytes; no sizes are checked here.
        if (keySize == null || tagSize == null || hashType == null || variant == null) {
            throw new GeneralSecurityException("Key size, tag size, hash type and variant must be set");
        }
        return new MacParameters(0, keySize, tagSize, hashType, variant);
    }
}
