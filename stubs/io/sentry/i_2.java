// Stand-in for the Sentry SDK's synthetic lambda class (io.sentry.i), here an ExoPlayer listener event: called members only.
package io.sentry;

/** A listener event of the given kind carrying a value. */
public class i_2 {
    public final int kind;
    public final Object value;

    public i_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && ((i_2) o).kind == kind && java.util.Objects.equals(((i_2) o).value, value);
    }

    @Override
    public int hashCode() {
        return kind * 31 + java.util.Objects.hashCode(value);
    }
}
