// Stand-in for AndroidX emoji2 (MetadataListReader.read): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.nio.ByteBuffer;

public final class w6_2 {
    private w6_2() {
    }

    /** Returns a holder of the font's metadata buffer. */
    public static Object a(ByteBuffer buffer) {
        return new Metadata(buffer);
    }

    public static final class Metadata {
        public final ByteBuffer buffer;

        Metadata(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }
}
