package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The connection manager of one database: its configuration (b) and whether a connection is being
 * opened and set up (a).
 */
class f0_2(@JvmField val b: DatabaseConfiguration) {
    @JvmField
    var a = false

    companion object {
        /** Sets up a newly opened connection in the journal mode the configuration asks for. */
        @JvmStatic
        fun a(manager: f0_2, connection: SupportSQLiteDatabase) {
            if (manager.b.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                connection.enableWriteAheadLogging()
            } else {
                connection.disableWriteAheadLogging()
            }
        }
    }
}
