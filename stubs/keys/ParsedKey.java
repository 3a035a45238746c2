// Stand-in for Tink (com.google.crypto.tink.Key, as AesCmacKey/HmacKey): called members only.
package keys;

import builders.MacParameters;
import secrets.KeyBytes;

public final class ParsedKey {
    public final MacParameters parameters;
    public final KeyBytes keyBytes;
    public final Integer idRequirement;

    /**
     * Unlike Tink, no key-size or ID-requirement checks here.
     */
    public ParsedKey(MacParameters parameters, KeyBytes keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
