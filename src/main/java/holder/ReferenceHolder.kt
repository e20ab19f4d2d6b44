package holder

import androidx.sqlite.db.SupportSQLiteDatabase

/** Holds the database that an open helper has opened (null until then). */
class ReferenceHolder {
    var database: SupportSQLiteDatabase? = null
}
