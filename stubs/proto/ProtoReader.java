// Stand-in for Tink's shaded protobuf (CodedInputStream): called members only.
package proto;

import com.google.crypto.tink.shaded.protobuf.C_2;

import java.util.Arrays;

/** Reads protobuf wire format: varints, length-delimited fields, and skips other known wire types. */
final class ProtoReader {
    private final byte[] buf;
    private int pos;

    ProtoReader(byte[] buf) {
        this.buf = buf;
    }

    boolean done() {
        return pos >= buf.length;
    }

    long varint() throws C_2 {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= buf.length) {
                throw new C_2("Truncated message");
            }
            byte b = buf[pos++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new C_2("Malformed varint");
    }

    /** Reads a tag; field number 0 is invalid. */
    int tag() throws C_2 {
        int tag = (int) varint();
        if ((tag >>> 3) == 0) {
            throw new C_2("Invalid tag " + tag);
        }
        return tag;
    }

    byte[] bytes() throws C_2 {
        return take(varint());
    }

    void skip(int tag) throws C_2 {
        switch (tag & 7) {
            case 0:
                varint();
                break;
            case 1:
                take(8);
                break;
            case 2:
                bytes();
                break;
            case 5:
                take(4);
                break;
            // Group wire types 3 and 4 land here and fail, whereas CodedInputStream skips a group.
            default:
                throw new C_2("Invalid wire type " + (tag & 7));
        }
    }

    private byte[] take(long length) throws C_2 {
        // A negative length is reported as truncation, where CodedInputStream reports a negative
        // size.
        if (length < 0 || length > buf.length - pos) {
            throw new C_2("Truncated message");
        }
        byte[] out = Arrays.copyOfRange(buf, pos, pos + (int) length);
        pos += (int) length;
        return out;
    }
}
