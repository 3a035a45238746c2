// Stand-in for Firebase Analytics (com.google.android.gms.internal.measurement.B3_2, the measurement SDK core): called members only.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** Records every command it is given and runs it at once. */
public class B3_2 {
    public final List<Runnable> commands = new ArrayList<>();
    /** The user id set by the last {@link n3_2} command. */
    public String userId;

    public void a(Runnable command) {
        commands.add(command);
        command.run();
    }
}
