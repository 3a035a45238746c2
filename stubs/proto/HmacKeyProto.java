// Stand-in for Tink (com.google.crypto.tink.proto.HmacKey): called members only.
package proto;

import com.google.crypto.tink.shaded.protobuf.C_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o_2;

/** Fields: version = 1, params = 2 (hash = 1, tag_size = 2), key_value = 3. */
public final class HmacKeyProto {
    private int version;
    private Params params = new Params();
    private h_2 keyValue = new h_2(new byte[0]);

    public static HmacKeyProto parseFrom(h_2 data, o_2 registry) throws C_2 {
        ProtoReader in = new ProtoReader(data.h());
        HmacKeyProto key = new HmacKeyProto();
        while (!in.done()) {
            int tag = in.tag();
            if (tag == 8) {
                key.version = (int) in.varint();
            } else if (tag == 18) {
                // A repeated params field replaces the earlier one here, whereas protobuf merges
                // the two messages.
                key.params = Params.parse(in.bytes());
            } else if (tag == 26) {
                key.keyValue = new h_2(in.bytes());
            } else {
                // Unknown fields are dropped, not kept as protobuf does.
                in.skip(tag);
            }
        }
        return key;
    }

    public int getVersion() {
        return version;
    }

    public Params getParams() {
        return params;
    }

    public h_2 getKeyValue() {
        return keyValue;
    }

    public static final class Params {
        private int hash;
        private int tagSize;

        static Params parse(byte[] data) throws C_2 {
            ProtoReader in = new ProtoReader(data);
            Params params = new Params();
            while (!in.done()) {
                int tag = in.tag();
                if (tag == 8) {
                    params.hash = (int) in.varint();
                } else if (tag == 16) {
                    params.tagSize = (int) in.varint();
                } else {
                    in.skip(tag);
                }
            }
            return params;
        }

        /**
         * Returns the raw number, whereas Tink's getHash gives the HashType enum.
         */
        public int getHash() {
            return hash;
        }

        public int getTagSize() {
            return tagSize;
        }
    }
}
