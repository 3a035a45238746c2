// Stand-in for Firebase measurement (the upload controller's scheduler): called members only.
package I2;

public class E_2 {
    public Object d;

    public E_2(v5.A1_2 controller) {
        this.d = controller;
    }
}
