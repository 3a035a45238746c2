package app.threads

import java.util.concurrent.ThreadFactory

// Kind 0 builds a plain named thread; any other kind defers to AppLovin's shaded OkHttp factory.
class NamedThreadFactory(
    kind: Int,
    name: String,
    daemon: Boolean,
) : ThreadFactory {

    val kind: Int = kind

    val name: String = name

    val daemon: Boolean = daemon

    /**
     * Kind 0 sets the daemon flag before returning the thread. The thread is not started here;
     * that is left to the caller.
     */
    override fun newThread(runnable: Runnable): Thread = when (kind) {
        0 -> {
            val thread = Thread(runnable, name)
            thread.isDaemon = daemon
            thread
        }
        else -> com.applovin.shadow.okhttp3.internal.Util.b(name, daemon, runnable)
    }

}
