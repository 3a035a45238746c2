// Stand-in for Firebase measurement (the measurement store): called members only.
package v5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class n_2 extends Component {
    private SQLiteDatabase database;

    public n_2(A1_2 controller) {
        super(controller);
    }

    /** The app's measurement database, opened on first use. */
    public SQLiteDatabase B0() {
        if (database == null) {
            database = ((i0_2) a).a.openOrCreateDatabase("measurement.db", Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS raw_events(elapsed_time INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris(timestamp_millis INTEGER)");
        }
        return database;
    }

    public void U() {
        B0();
    }

    public boolean v0() {
        return database != null;
    }
}
