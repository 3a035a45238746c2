// Stand-in for Firebase measurement (an upload service component): called members only.
package v5;

public class S_2 extends Component {
    public final int kind;

    public S_2(A1_2 controller, int kind) {
        super(controller);
        this.kind = kind;
    }
}
