// Stand-in for Firebase measurement (the session tracker): called members only.
package v5;

public class k1_2 extends Component {
    public boolean d;
    public O0.b0_2 f;

    public k1_2(Object app) {
        super(app);
    }
}
