// Stand-in for Firebase components (com.google.firebase.components.OptionalProvider): called members only.
package com.google.firebase.components;

import inject.ProviderHandler;
import com.google.firebase.inject.Provider;

/** A provider whose value arrives later; the waiting handler is told once. */
public class OptionalProvider<T> {
    public static final Provider EMPTY = () -> null;

    @SuppressWarnings("unchecked")
    public Provider<T> delegate = EMPTY;
    public ProviderHandler<T> handler;

    public OptionalProvider(ProviderHandler<T> handler) {
        this.handler = handler;
    }
}
