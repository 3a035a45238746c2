// Stand-in for Google Play services tasks (com.google.android.gms.tasks.CancellationTokenSource): called members only.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    /** How many times cancel() was called. */
    public int cancelCount;

    public void cancel() {
        cancelCount++;
    }
}
