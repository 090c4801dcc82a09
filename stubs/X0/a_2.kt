// Stands for androidx.sqlite.db.SupportSQLiteDatabase (minified X0.a_2); k = execSQL.
@file:JvmName("SupportSQLiteDatabaseMinified")
package X0

import androidx.sqlite.db.SupportSQLiteDatabase

typealias a_2 = SupportSQLiteDatabase

fun SupportSQLiteDatabase.k(sql: String) = execSQL(sql)
