// Stand-in for Firebase measurement (a config flag): called members only.
package v5;

/**
 * a() returns value, whatever its argument.
 */
public class y_2<V> {
    /** The flag's value; tests set it. */
    public V value;

    public y_2(V value) {
        this.value = value;
    }

    public V a(Object ignored) {
        return value;
    }
}
