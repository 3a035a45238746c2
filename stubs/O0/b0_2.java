// Stand-in for Firebase measurement (the session timer): called members only.
package O0;

import java.util.ArrayList;
import java.util.List;

public class b0_2 {
    public Object c;
    /** The arguments of each g() call, as "elapsed,flag1,flag2". */
    public final List<String> calls = new ArrayList<>();

    public void g(long elapsed, boolean first, boolean second) {
        calls.add(elapsed + "," + first + "," + second);
    }
}
