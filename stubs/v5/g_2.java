// Stand-in for Firebase measurement (the measurement config): called members only.
package v5;

public class g_2 {
    /** What Z() returns; tests set it. */
    public boolean zValue;
    public String c;
    public b0_2 d;

    public boolean Z() {
        return zValue;
    }

    public boolean V(String packageName, y_2 flag) {
        return (Boolean) flag.a(null);
    }

    public long S(String packageName, y_2 flag) {
        return (Long) flag.a(null);
    }
}
