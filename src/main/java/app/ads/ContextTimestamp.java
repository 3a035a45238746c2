/*
 * Immutable pair of a `Context` and a long timestamp, both fixed at construction.
 */
package app.ads;

import android.content.Context;

public final class ContextTimestamp {
    public final Context context;
    public final long timestamp;

    public ContextTimestamp(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }
}
