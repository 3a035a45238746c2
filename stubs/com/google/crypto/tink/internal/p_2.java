// Stand-in for Tink (com.google.crypto.tink.internal.ProtoKeySerialization): called members only.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.shaded.protobuf.h_2;

import proto.OutputPrefixProto;

public final class p_2 {
    /** Type URL. */
    public final String a;
    /** Serialized key value. */
    public final h_2 c;
    public final OutputPrefixProto e;
    /** ID requirement; null for keys without one. */
    public final Integer f;

    public p_2(String a, h_2 c, OutputPrefixProto e, Integer f) {
        this.a = a;
        this.c = c;
        this.e = e;
        this.f = f;
    }
}
