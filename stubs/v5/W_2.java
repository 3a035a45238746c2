// Stand-in for Firebase measurement (the measurement preferences): called members only.
package v5;

public class W_2 {
    public final BooleanPref s = new BooleanPref();

    /** A stored boolean preference. */
    public static class BooleanPref {
        public Boolean value;

        public void b(boolean value) {
            this.value = value;
        }
    }
}
