// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.metadata.LogFileManager): called members only.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

public class LogFileManager {
    public final List<Object[]> entries = new ArrayList<>();

    /**
     * Kept in memory, unlike Crashlytics' log file.
     */
    public void enqueue(long timestamp, String message) {
        entries.add(new Object[] {timestamp, message});
    }
}
