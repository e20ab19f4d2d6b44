package holder

import androidx.sqlite.db.SupportSQLiteDatabase

/** Holds the database that an open helper has opened (null until then). */
class ReferenceHolder(flags: Byte, kind: Int) {
    var database: SupportSQLiteDatabase? = null
}
