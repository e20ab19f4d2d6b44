package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.WorkSpecDao

// Private members of Room and WorkManager classes that ActionWrapper uses, reached by reflection.

/** A newly compiled statement of this statement's query, never the shared one. */
fun SharedSQLiteStatement.createNewStatement(): SupportSQLiteStatement =
    SharedSQLiteStatement::class.java.getDeclaredMethod("createNewStatement")
        .apply { isAccessible = true }.invoke(this) as SupportSQLiteStatement

/** The database of the generated DAO. */
val WorkSpecDao.database: RoomDatabase
    get() = privateField("__db")

/** The DAO's shared statement that clears the scheduled time of unfinished work. */
val WorkSpecDao.updateStatement: SharedSQLiteStatement
    get() = privateField("__preparedStmtOfResetScheduledState")

/** A private field of this object, read by reflection (app.dispatch uses it too). */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.privateField(name: String): T =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
