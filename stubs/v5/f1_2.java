// Stand-in for Firebase measurement (the upload preferences): called members only.
package v5;

public class f1_2 extends Component {
    public final V_2 h = new V_2();

    public f1_2(A1_2 controller) {
        super(controller);
    }
}
