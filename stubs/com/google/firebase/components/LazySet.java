// Stand-in for Firebase components (com.google.firebase.components.LazySet): called members only.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;
import java.util.Collections;
import java.util.Set;

/** Providers queue in pending until the values are resolved. */
public class LazySet<T> {
    public Set<Object> values;
    public final Set<Provider<T>> pending = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    public LazySet(Set<Object> values) {
        this.values = values;
    }
}
