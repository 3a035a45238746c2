// Stand-in for the Sentry SDK (io.sentry.Scope): called members only.
package io.sentry;

public class Scope {
    public interface IWithPropagationContext {
        void accept(PropagationContext propagationContext);
    }
}
