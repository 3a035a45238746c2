// Stand-in for Firebase measurement (the measurement utils): called members only.
package v5;

public class G1_2 extends Component {
    /** What u0(), o0() and g0() return; tests set them. */
    public long u0Value;
    public boolean o0Value;
    public long g0Value;

    public G1_2(Object app) {
        super(app);
    }

    public long u0() {
        return u0Value;
    }

    public boolean o0(String packageName, String value) {
        return o0Value;
    }

    public long g0() {
        return g0Value;
    }
}
