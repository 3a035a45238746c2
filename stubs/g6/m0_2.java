// Stand-in for Guava, as bundled obfuscated in media3 (com.google.common.collect.ImmutableList): called members only.
package g6;

import java.util.AbstractList;

/** An immutable list. */
public final class m0_2 extends AbstractList<Object> {
    /** The empty list. */
    public static final m0_2 e = new m0_2(new Object[0]);

    private final Object[] elements;

    private m0_2(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
