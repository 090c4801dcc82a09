// Stands for sqlite-framework's FrameworkSQLiteDatabase (minified androidx.sqlite.db.framework.b_2),
// which Kotlin callers outside the library can't name: b_2(db) wraps a SQLiteDatabase as a
// SupportSQLiteDatabase (the type callers write), and its wrapped database is a (see
// stubs/io/sentry/config/ConfigMembers.kt).
@file:JvmName("FrameworkDatabases")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

fun b_2(database: SQLiteDatabase): SupportSQLiteDatabase = FrameworkSQLiteDatabase(database)
