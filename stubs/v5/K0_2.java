// Stand-in for Firebase measurement (the event manager): called members only.
package v5;

public class K0_2 extends Component {
    public o_2 l;

    public K0_2(Object app) {
        super(app);
    }
}
