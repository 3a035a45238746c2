// Stand-in for Firebase measurement (the app-backgrounded task): called members only.
package v5;

public class i1_2 {
    /** Timestamp and elapsed time, in ms. */
    public long a;
    public long b;
    public final Holder c = new Holder();

    /** Holds the session tracker (a k1_2). */
    public static class Holder {
        public Object c;
    }
}
