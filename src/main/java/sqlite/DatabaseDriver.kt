package sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

/** Opens connections to database files. */
interface DatabaseDriver {
    fun open(fileName: String): SupportSQLiteDatabase

    fun hasConnectionPool(): Boolean
}
