// Stand-in for kotlinx-coroutines-play-services (kotlinx.coroutines.tasks.TasksKt): called members only.
package kotlinx.coroutines.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;

import kotlin.Unit;

public final class TasksKt {
    /** The awaiting coroutine's completion handler: it cancels the token source. */
    public static Object c(CancellationTokenSource source, Throwable cause) {
        source.cancel();
        return Unit.INSTANCE;
    }
}
