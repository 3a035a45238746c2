/*
 * Immutable holder pairing a `Context` with an int `kind` and an arbitrary payload, all fixed at
 * construction.
 */
package app.ads;

import android.content.Context;

public final class ContextAction {
    public final int kind;
    public final Object payload;
    public final Context context;

    public ContextAction(Context context, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }
}
