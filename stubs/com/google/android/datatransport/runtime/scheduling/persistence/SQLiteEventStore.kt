// Stand-in for Google datatransport (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore): called members only.
package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import metrics.DropReason

/** An in-memory event store with the datatransport tables. */
class SQLiteEventStore {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null)
    @JvmField val wallClock = Clock()
    @JvmField val config = Config()

    init {
        // These tables hold only part of the library's schema; for example, events here has no
        // code or payload columns, which the library's events table has.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER)")
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras BLOB)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY(log_source, reason))")
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)")
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf<Any>(wallClock.now()))
    }

    fun database(): SQLiteDatabase = db

    /** Adds count to the (logSource, reason) row, creating it when absent. */
    fun recordDropped(count: Int, reason: DropReason, logSource: String) {
        inTransaction { d ->
            val update = d.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?")
            update.bindLong(1, count.toLong())
            update.bindString(2, logSource)
            update.bindLong(3, reason.number.toLong())
            if (update.executeUpdateDelete() == 0) {
                d.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", arrayOf<Any>(logSource, reason.number, count))
            }
        }
    }

    fun <T> inTransaction(function: Function<SQLiteDatabase, T>): T {
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    fun interface Function<A, B> {
        fun apply(input: A): B
    }

    /** The wall clock; a set time wins over the system time. */
    class Clock {
        @JvmField var fixedMs: Long? = null

        fun now(): Long = fixedMs ?: System.currentTimeMillis()
    }

    class Config {
        @JvmField var cleanUpAgeMs: Long = 7L * 24 * 60 * 60 * 1000
    }

    companion object {
        @JvmStatic
        fun <T> withCursor(cursor: Cursor, function: Function<Cursor, T>): T {
            try {
                return function.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
