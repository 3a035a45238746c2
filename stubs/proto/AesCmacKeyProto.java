// Stand-in for Tink (com.google.crypto.tink.proto.AesCmacKey): called members only.
package proto;

import com.google.crypto.tink.shaded.protobuf.C_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o_2;

/** Fields: version = 1, key_value = 2, params = 3 (tag_size = 1). */
public final class AesCmacKeyProto {
    private int version;
    private h_2 keyValue = new h_2(new byte[0]);
    private Params params = new Params();

    public static AesCmacKeyProto parseFrom(h_2 data, o_2 registry) throws C_2 {
        ProtoReader in = new ProtoReader(data.h());
        AesCmacKeyProto key = new AesCmacKeyProto();
        while (!in.done()) {
            int tag = in.tag();
            if (tag == 8) {
                key.version = (int) in.varint();
            } else if (tag == 18) {
                key.keyValue = new h_2(in.bytes());
            } else if (tag == 26) {
                // A repeated params field replaces the earlier one here, whereas protobuf merges
                // the two messages.
                key.params = Params.parse(in.bytes());
            } else {
                // Unknown fields are dropped instead of kept in protobuf's unknown-field set.
                in.skip(tag);
            }
        }
        return key;
    }

    public int getVersion() {
        return version;
    }

    public h_2 getKeyValue() {
        return keyValue;
    }

    public Params getParams() {
        return params;
    }

    public static final class Params {
        private int tagSize;

        static Params parse(byte[] data) throws C_2 {
            ProtoReader in = new ProtoReader(data);
            Params params = new Params();
            while (!in.done()) {
                int tag = in.tag();
                if (tag == 8) {
                    params.tagSize = (int) in.varint();
                } else {
                    in.skip(tag);
                }
            }
            return params;
        }

        public int getTagSize() {
            return tagSize;
        }
    }
}
