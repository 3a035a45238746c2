// Stand-in for Tink (com.google.crypto.tink.util.SecretBytes): called members only.
package secrets;

public final class KeyBytes {
    public final byte[] bytes;

    public KeyBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
