// Stand-in for Firebase components (com.google.firebase.components.LazySet): called members only.
package components;

import inject.ValueProvider;
import java.util.Collections;
import java.util.Set;

/** Providers queue in pending until the values are resolved. */
public class LazyValueSet<T> {
    public Set<Object> values;
    public final Set<ValueProvider<T>> pending = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    public LazyValueSet(Set<Object> values) {
        this.values = values;
    }
}
