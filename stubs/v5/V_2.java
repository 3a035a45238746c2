// Stand-in for Firebase measurement (a stored time preference): called members only.
package v5;

public class V_2 {
    public long value;

    public long g() {
        return value;
    }

    public void h(long value) {
        this.value = value;
    }
}
