// Stand-in for Firebase measurement (the measurement log): called members only.
package v5;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class O {
    public final Level f = new Level(Log.ERROR);
    public final Level i = new Level(Log.WARN);
    public final Level l = new Level(Log.INFO);
    public final Level m = new Level(Log.DEBUG);
    public final Level n = new Level(Log.VERBOSE);

    /** One log level; writes to Logcat and keeps each line. */
    public static class Level {
        public final int priority;
        public final List<String> lines = new ArrayList<>();

        public Level(int priority) {
            this.priority = priority;
        }

        public void d(String message) {
            write(message);
        }

        public void e(Object value, String message) {
            write(message + ": " + value);
        }

        public void f(Object value, String message, Object value2) {
            write(message + ": " + value + ", " + value2);
        }

        private void write(String line) {
            lines.add(line);
            Log.println(priority, "FA", line);
        }
    }
}
