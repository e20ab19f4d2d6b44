package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The connection manager of one database: its configuration and whether a connection is being
 * opened and set up (isConfiguring).
 */
class RoomConnectionManager(@JvmField val configuration: DatabaseConfiguration) {
    @JvmField
    var isConfiguring = false

    companion object {
        /** Sets up a newly opened connection in the journal mode the configuration asks for. */
        @JvmStatic
        fun configureJournalMode(manager: RoomConnectionManager, connection: SupportSQLiteDatabase) {
            if (manager.configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                connection.enableWriteAheadLogging()
            } else {
                connection.disableWriteAheadLogging()
            }
        }
    }
}
