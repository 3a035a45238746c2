// Stand-in for Google Play services stats (the WakeLock wrapper): called members only.
package z5;

public class a_2 {
    public final Object a = new Object();
    public String j;
    /** Hold count. */
    public int c;

    public boolean b() {
        return c > 0;
    }

    /**
     * Only lowers the count; no wake lock is released.
     */
    public void d() {
        c = Math.max(0, c - 1);
    }

    public void e() {
        c = Math.max(0, c - 1);
    }
}
