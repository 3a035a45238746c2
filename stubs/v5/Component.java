// Stand-in for Firebase measurement (the base of the measurement components): called members only.
package v5;

public class Component {
    /** The owning app (an i0_2). */
    public Object a;
    /** The controller that built this component, if any. */
    public final A1_2 controller;
    public int kCalls;
    public int lCalls;
    public boolean initialized;

    public Component(Object app) {
        this.a = app;
        this.controller = null;
    }

    /** A component of the upload controller; counts itself as created there. */
    public Component(A1_2 controller) {
        this.a = controller.app;
        this.controller = controller;
        controller.r++;
    }

    public void K() {
        kCalls++;
    }

    public void L() {
        lCalls++;
    }

    /** Marks this component initialised. */
    public void M() {
        initialized = true;
        if (controller != null) {
            controller.s++;
        }
    }
}
