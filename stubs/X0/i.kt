// Stands for androidx.sqlite.db.SupportSQLiteStatement (minified X0.i) and its minified members:
// u = bindLong, I = bindNull, G(value, index) = bindDouble, l = executeUpdateDelete.
@file:JvmName("SupportSQLiteStatementMinified")
package X0

import androidx.sqlite.db.SupportSQLiteStatement

typealias i = SupportSQLiteStatement

fun SupportSQLiteStatement.u(index: Int, value: Long) = bindLong(index, value)

fun SupportSQLiteStatement.I(index: Int) = bindNull(index)

fun SupportSQLiteStatement.G(value: Double, index: Int) = bindDouble(index, value)

fun SupportSQLiteStatement.l(): Int = executeUpdateDelete()
