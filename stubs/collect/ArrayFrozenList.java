// Stand-in for Guava, shaded (com.google.common.collect.RegularImmutableList): called members only.
package collect;

/** Array-backed FrozenList. */
public class ArrayFrozenList extends FrozenList<Object> {
    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(new Object[0]);

    private final Object[] items;

    ArrayFrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
