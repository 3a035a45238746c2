// Stand-in for Firebase measurement (the measurement service client): called members only.
package v5;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class d1 extends Component {
    /** What R() returns; tests set it. */
    public boolean rValue;
    public final List<Runnable> posted = new ArrayList<>();
    public final List<ComponentName> connected = new ArrayList<>();
    public final List<Boolean> a0Calls = new ArrayList<>();

    public d1(Object app) {
        super(app);
    }

    public boolean R() {
        return rValue;
    }

    public I1_2 a0(boolean flag) {
        a0Calls.add(flag);
        return new I1_2();
    }

    public void Y(Runnable task) {
        posted.add(task);
    }

    public void V(ComponentName name) {
        connected.add(name);
    }
}
