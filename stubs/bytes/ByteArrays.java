// Stand-in for Tink (com.google.crypto.tink.util.Bytes): called members only.
package bytes;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] copy(byte[] data) {
        return data.clone();
    }
}
