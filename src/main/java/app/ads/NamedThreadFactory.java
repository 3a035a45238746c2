/*
 * Thread factory whose `kind` picks how threads are made. Kind 0 gives a numbered daemon thread,
 * kind 1 delegates to `MessagingServiceImpl.e`, and any other kind gives a thread with one fixed
 * name.
 */
package app.ads;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

import app.tasks.StringFormatter;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                // `AdmobInitializer.callCounter` is shared, and `incrementAndGet` hands each new
                // thread a distinct number for its name, even across threads.
                Thread thread = new Thread(runnable, StringFormatter.appendNumber(AdmobInitializer.callCounter.incrementAndGet(), "AdMobInitializer-"));
                // Daemon status keeps these threads from holding the process open.
                thread.setDaemon(true);
                return thread;
            case 1:
                return MessagingServiceImpl.e(runnable);
            default:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
