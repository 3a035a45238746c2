// Stand-in for Google Play services common (the precondition checks): called members only.
package S4;

public final class B_2 {
    public static Object i(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
