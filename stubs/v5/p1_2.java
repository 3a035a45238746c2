// Stand-in for Firebase measurement (the upload processor): called members only.
package v5;

/**
 * Only passes the controller to Component.
 */
public class p1_2 extends Component {
    public p1_2(A1_2 controller) {
        super(controller);
    }
}
