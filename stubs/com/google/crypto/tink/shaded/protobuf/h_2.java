// Stand-in for Tink's shaded protobuf (ByteString): called members only.
package com.google.crypto.tink.shaded.protobuf;

public final class h_2 {
    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    /** A copy of the bytes. */
    public byte[] h() {
        return bytes.clone();
    }
}
