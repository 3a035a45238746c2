// Stand-in for Firebase components (com.google.firebase.components.OptionalProvider): called members only.
package components;

import inject.ProviderHandler;
import inject.ValueProvider;

/** A provider whose value arrives later; the waiting handler is told once. */
public class DeferredProvider<T> {
    public static final ValueProvider EMPTY = () -> null;

    @SuppressWarnings("unchecked")
    public ValueProvider<T> delegate = EMPTY;
    public ProviderHandler<T> handler;

    public DeferredProvider(ProviderHandler<T> handler) {
        this.handler = handler;
    }
}
