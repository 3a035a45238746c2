package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public int threadCount;
    // 0 names Flutter worker threads, anything else WorkManager timer threads
    public final int kind;

    public NamedThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Both kinds number threads from 0 per factory instance, e.g. flutter-worker-0 then
        // flutter-worker-1.
        switch (kind) {
            case 0:
                Thread thread = new Thread(r);
                StringBuilder sb = new StringBuilder();
                sb.append("flutter-worker-");
                int v = threadCount;
                threadCount = v + 1;
                sb.append(v);
                thread.setName(sb.toString());
                return thread;
            default:
                // Default-factory threads are non-daemon with normal priority; the plain Thread
                // above inherits these from the calling thread.
                Thread thread2 = Executors.defaultThreadFactory().newThread(r);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("WorkManager-WorkTimer-thread-");
                sb2.append(threadCount);
                thread2.setName(sb2.toString());
                threadCount += 1;
                return thread2;
        }
    }
}
