package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import holder.ReferenceHolder

/**
 * The open helper of one database file, handing on to the framework SQLite helper; the database it
 * opens is kept in openHelperCallback.
 */
class SQLiteOpenHelperImpl private constructor(
    private val openHelperCallback: ReferenceHolder,
    private val helper: SupportSQLiteOpenHelper,
) : SupportSQLiteOpenHelper by helper {
    constructor(
        context: Context,
        name: String?,
        openHelperCallback: ReferenceHolder,
        errorHandler: SupportSQLiteOpenHelper.Callback,
        recoverOnFailure: Boolean,
    ) : this(
        openHelperCallback,
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(errorHandler)
                .allowDataLossOnRecovery(recoverOnFailure).build()
        ),
    )

    override val writableDatabase: SupportSQLiteDatabase
        get() = helper.writableDatabase.also { openHelperCallback.database = it }

    override val readableDatabase: SupportSQLiteDatabase
        get() = helper.readableDatabase.also { openHelperCallback.database = it }
}
