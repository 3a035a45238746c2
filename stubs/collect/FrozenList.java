// Stand-in for Guava, shaded (com.google.common.collect.ImmutableList): called members only.
package collect;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable list; copies are taken once and never change. */
public abstract class FrozenList<E> extends AbstractList<E> {
    FrozenList() {}

    @SuppressWarnings("unchecked")
    public static <E> FrozenList<E> copyOf(Collection<? extends E> items) {
        if (items instanceof FrozenList) return (FrozenList<E>) items;
        return (FrozenList<E>) (Object) new ArrayFrozenList(items.toArray());
    }

    @SuppressWarnings("unchecked")
    public static <E> FrozenList<E> ofArray(E[] items) {
        return (FrozenList<E>) (Object) new ArrayFrozenList(items.clone());
    }
}
