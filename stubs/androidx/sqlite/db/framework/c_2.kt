// Stands for sqlite-framework's FrameworkSQLiteOpenHelper.DBRefHolder (minified
// androidx.sqlite.db.framework.c_2), which is not public: a = the database wrapper it caches.
package androidx.sqlite.db.framework

import androidx.sqlite.db.SupportSQLiteDatabase

class c_2 {
    @JvmField
    var a: SupportSQLiteDatabase? = null
}
