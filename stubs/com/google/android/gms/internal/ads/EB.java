// Stand-in for Google Mobile Ads (shaded Guava ImmutableList): called members only.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** An unmodifiable list holding a copy of the items it is given. */
public class EB extends AbstractList<Object> {
    private final List<Object> items;

    public EB(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
