// Stand-in for Firebase measurement (an upload controller helper): called members only.
package v5;

public class Y_2 {
    public final A1_2 a;

    public Y_2(A1_2 controller) {
        this.a = controller;
    }
}
