// Stand-in for media3 ExoPlayer (a media3 Supplier lambda): called members only.
package O0;

import java.util.function.Supplier;

/** Supplies the value it was built with. */
public final class v_2 implements Supplier<Object> {
    public final Object value;
    public final int kind;

    public v_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return value;
    }
}
