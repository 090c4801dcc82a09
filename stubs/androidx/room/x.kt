// Stands for RoomSQLiteQuery.acquire under its minified name (androidx.room.x): a(argCount, sql) is
// RoomSQLiteQuery.acquire(sql, argCount), its arguments in R8's order. (Callers name the class itself
// RoomSQLiteQuery.)
@file:JvmName("RoomSQLiteQueryMinified")
package androidx.room

fun RoomSQLiteQuery.Companion.a(argCount: Int, sql: String): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(sql, argCount)
