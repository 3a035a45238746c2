// Stand-in for the Sentry SDK (io.sentry.util.HintUtils): called members only.
package io.sentry.util;

import io.sentry.ILogger;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public final class HintUtils {
    public static final List<Object[]> calls = new ArrayList<>();

    public interface SentryHintFallback {
        void accept(Object hint, Class<?> clazz);
    }

    public interface SentryNullableConsumer<T> {
        void accept(T value);
    }

    public static void a(ILogger logger, Object hint, Class<?> clazz) {
        calls.add(new Object[] {"a", logger, hint, clazz});
    }

    public static void b(SentryNullableConsumer<Object> consumer, Object hint, Class<?> clazz) {
        calls.add(new Object[] {"b", consumer, hint, clazz});
    }
}
