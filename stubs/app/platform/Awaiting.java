// Stand-in for an unidentified library (a Runnable posted to a HandlerOwner): called members only.
package app.platform;

import java.util.ArrayList;
import java.util.List;

public class Awaiting implements Runnable {
    public final HandlerOwner owner;
    public final long token;
    public final int kind;
    /** Every Awaiting that has run, in order. */
    public static final List<Awaiting> ran = new ArrayList<>();

    public Awaiting(HandlerOwner owner, long token, int kind) {
        this.owner = owner;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran.add(this);
    }
}
