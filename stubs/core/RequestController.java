// Stand-in for an unidentified library (a request controller): called members only.
package core;

public class RequestController {
    public final AdSlot slot;
    public final int index;

    public RequestController(AdSlot slot, int index) {
        this.slot = slot;
        this.index = index;
    }

    public AdSlot findSlot() {
        return slot;
    }

    public int index() {
        return index;
    }
}
