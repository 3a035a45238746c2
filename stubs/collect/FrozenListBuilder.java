// Stand-in for Guava, shaded (com.google.common.collect.ImmutableList.Builder): called members only.
package collect;

import java.util.ArrayList;

/** Collects items, then freezes them into an ArrayFrozenList. */
public class FrozenListBuilder {
    private final ArrayList<Object> items;

    public FrozenListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayFrozenList build() {
        return items.isEmpty() ? ArrayFrozenList.EMPTY : new ArrayFrozenList(items.toArray());
    }
}
