// Stands for androidx.sqlite.db.SupportSQLiteStatement's bindDouble under R8's name (X0.G; the class
// was X0.i): G(value, index) = bindDouble(index, value).
@file:JvmName("SupportSQLiteStatementMinified")
package X0

import androidx.sqlite.db.SupportSQLiteStatement

fun SupportSQLiteStatement.G(value: Double, index: Int) = bindDouble(index, value)
