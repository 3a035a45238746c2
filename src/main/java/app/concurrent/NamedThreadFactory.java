/*
 * Creates threads whose names end in a running number, with the name prefix and base thread source
 * chosen by kind. Both paths share one counter per factory instance, and it goes up by one after
 * each thread is created.
 */
package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * This is the next number to put in a name. It starts at 0, so the first thread gets suffix 0
     * and the second gets suffix 1.
     */
    public int threadCount;
    // 0 names Flutter worker threads, anything else WorkManager timer threads
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                // A plain constructor, so the new thread takes its daemon flag and priority from
                // the thread that calls newThread.
                Thread thread = new Thread(r);
                StringBuilder sb = new StringBuilder();
                sb.append("flutter-worker-");
                int number = threadCount;
                threadCount = number + 1;
                sb.append(number);
                thread.setName(sb.toString());
                return thread;
            default:
                // The default factory makes a non-daemon, normal-priority thread, and the name it
                // assigns is replaced just below.
                Thread timerThread = Executors.defaultThreadFactory().newThread(r);
                StringBuilder timerName = new StringBuilder();
                timerName.append("WorkManager-WorkTimer-thread-");
                timerName.append(threadCount);
                timerThread.setName(timerName.toString());
                threadCount += 1;
                return timerThread;
        }
    }
}
