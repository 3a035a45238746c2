// Stand-in for Firebase measurement (an upload component): called members only.
package v5;

public class c_2 extends Component {
    public c_2(A1_2 controller) {
        super(controller);
    }
}
