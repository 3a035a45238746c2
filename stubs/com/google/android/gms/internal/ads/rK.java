// Stand-in for Google Mobile Ads (shaded Guava ByteStreams.toByteArray): called members only.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class rK {
    /** The initial buffer sizes passed to {@link #p}, in call order. */
    public static final List<Integer> initialSizes = new ArrayList<>();

    private rK() {
    }

    /** Reads the whole stream, starting with a buffer of initialSize bytes. */
    public static byte[] p(InputStream stream, int initialSize) throws IOException {
        initialSizes.add(initialSize);
        ByteArrayOutputStream out = new ByteArrayOutputStream(initialSize);
        byte[] buf = new byte[Math.max(initialSize, 1)];
        int n;
        while ((n = stream.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
