// Stand-in for a synthetic SQLiteEventStore lambda (here under com.facebook.appevents.internal.b): called members only.
package com.facebook.appevents.internal

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

/** Kind 11: the transport contexts that have stored events. */
class b_2(@JvmField val kind: Int) : SQLiteEventStore.Function<SQLiteDatabase, Any?> {
    override fun apply(input: SQLiteDatabase): Any? {
        val contexts = ArrayList<TransportContext>()
        SQLiteEventStore.withCursor(input.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf())) { c ->
            while (c.moveToNext()) contexts.add(TransportContext(c.getString(1), c.getInt(2), c.getBlob(3)))
        }
        return contexts
    }
}
