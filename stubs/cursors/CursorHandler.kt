// Stand-in for Google datatransport (a SQLiteEventStore cursor lambda): called members only.
package cursors

import android.database.Cursor
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import metrics.DropReason
import metrics.TimeWindow
import v2.MessageBuilder

/** Kind 15: groups the dropped-event rows by log source into the builder, with the upload window. */
class CursorHandler(
    @JvmField val store: SQLiteEventStore,
    @JvmField val map: HashMap<Any?, Any?>,
    @JvmField val builder: MessageBuilder,
    @JvmField val kind: Int,
) : SQLiteEventStore.Function<Cursor, Any?> {
    override fun apply(input: Cursor): Any? {
        while (input.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val counts = map.getOrPut(input.getString(0)) { ArrayList<Pair<DropReason?, Long>>() } as ArrayList<Pair<DropReason?, Long>>
            counts.add(DropReason.forNumber(input.getInt(1)) to input.getLong(2))
        }
        builder.entries = LinkedHashMap(map)
        val db = store.database()
        val start = SQLiteEventStore.withCursor(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf())) { c ->
            if (c.moveToNext()) c.getLong(0) else 0L
        }
        builder.header = TimeWindow(start, store.wallClock.now())
        return builder.build()
    }
}
