// Stand-in for Tink (AesCmacParameters.Variant, HmacParameters.Variant): called members only.
package mac;

public enum MacVariants {
    TINK, CRUNCHY, LEGACY, NO_PREFIX;

    public static final MacVariants AES_CMAC_DEFAULT = NO_PREFIX;
    public static final MacVariants HMAC_DEFAULT = NO_PREFIX;
}
