// Stand-in for Tink (HmacProtoSerialization's enum mappings): called members only.
package mac;

import java.security.GeneralSecurityException;

import proto.OutputPrefixProto;

public final class HmacEnums {
    private HmacEnums() {
    }

    public static MacVariants toVariant(OutputPrefixProto prefix) throws GeneralSecurityException {
        return AesCmacVariants.fromPrefix(prefix);
    }

    /** Maps a HashType wire number to its name. */
    public static String toHashType(int hash) throws GeneralSecurityException {
        // Gives the name as a String, where Tink returns an HmacParameters.HashType.
        switch (hash) {
            case 1:
                return "SHA1";
            case 2:
                return "SHA384";
            case 3:
                return "SHA256";
            case 4:
                return "SHA512";
            case 5:
                return "SHA224";
            default:
                throw new GeneralSecurityException("Unable to parse HashType: " + hash);
        }
    }
}
