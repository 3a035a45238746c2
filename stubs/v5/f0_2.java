// Stand-in for Firebase measurement (the measurement worker scheduler): called members only.
package v5;

import java.util.ArrayList;
import java.util.List;

public class f0_2 extends Component {
    public final List<Runnable> posted = new ArrayList<>();

    public f0_2(Object app) {
        super(app);
    }

    public void T(Runnable task) {
        posted.add(task);
    }
}
