/*
 * Delegates every SupportSQLiteOpenHelper member to a framework helper built from the given name,
 * callback and recovery flag. Only the two database getters are overridden, and each records the
 * database it returns in the shared ReferenceHolder; every other member goes straight to the
 * delegate without touching the holder.
 */
package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import holder.ReferenceHolder

/**
 * The open helper of one database file, handing on to the framework SQLite helper; the database it
 * opens is kept in databaseHolder.
 */
class SQLiteOpenHelperImpl private constructor(
    private val databaseHolder: ReferenceHolder,
    private val helper: SupportSQLiteOpenHelper,
) : SupportSQLiteOpenHelper by helper {
    /**
     * recoverOnFailure is passed on as allowDataLossOnRecovery in the framework configuration.
     */
    constructor(
        context: Context,
        name: String?,
        databaseHolder: ReferenceHolder,
        callback: SupportSQLiteOpenHelper.Callback,
        recoverOnFailure: Boolean,
    ) : this(
        databaseHolder,
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
                .allowDataLossOnRecovery(recoverOnFailure).build()
        ),
    )

    /**
     * The holder is written on every access, so after any call it points at the database most
     * recently handed out.
     */
    override val writableDatabase: SupportSQLiteDatabase
        get() = helper.writableDatabase.also { databaseHolder.database = it }

    override val readableDatabase: SupportSQLiteDatabase
        get() = helper.readableDatabase.also { databaseHolder.database = it }
}
