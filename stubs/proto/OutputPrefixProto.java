// Stand-in for Tink (com.google.crypto.tink.proto.OutputPrefixType): called members only.
package proto;

/** Declared in wire-number order 0..4. */
public enum OutputPrefixProto {
    /**
     * No UNRECOGNIZED constant, unlike the generated enum.
     */
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
