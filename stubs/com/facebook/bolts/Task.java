// Stand-in for Facebook SDK (com.facebook.bolts.Task): called members only.
package com.facebook.bolts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Task {
    public static final class Companion {
        /** Recorded calls: {method, arguments...}. */
        public static final List<Object[]> calls = new ArrayList<>();

        private Companion() {
        }

        /** completeAfterTask: records the call. */
        public static void a(CancellationToken token, TaskCompletionSource<Object> source, Callable<Object> callable) {
            calls.add(new Object[] {"a", token, source, callable});
        }

        /** Records the call. */
        public static void f(TaskCompletionSource<?> source) {
            calls.add(new Object[] {"f", source});
        }
    }
}
