// Stand-in for Tink (AesCmacProtoSerialization's variant mapping): called members only.
package mac;

import java.security.GeneralSecurityException;

import proto.OutputPrefixProto;

public final class AesCmacVariants {
    private AesCmacVariants() {
    }

    public static MacVariants fromPrefix(OutputPrefixProto prefix) throws GeneralSecurityException {
        // A null prefix throws GeneralSecurityException here; Tink's switch on null throws
        // NullPointerException.
        if (prefix != null) {
            switch (prefix) {
                case TINK:
                    return MacVariants.TINK;
                case CRUNCHY:
                    return MacVariants.CRUNCHY;
                case LEGACY:
                    return MacVariants.LEGACY;
                case RAW:
                    return MacVariants.NO_PREFIX;
                default:
                    break;
            }
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + (prefix == null ? null : prefix.ordinal()));
    }
}
