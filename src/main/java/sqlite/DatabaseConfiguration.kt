package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * How to open one SQLite database: its file name (put under the no-backup directory when asked),
 * the callback that creates and migrates it, whether a corrupt file may be deleted and opened
 * afresh, and whether write-ahead logging is on.
 */
class DatabaseConfiguration(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val recoverOnFailure: Boolean,
    val writeAheadLogging: Boolean,
)
