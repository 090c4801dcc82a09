// Stands for androidx.room.RoomSQLiteQuery (minified x); a(argCount, sql) is RoomSQLiteQuery.acquire.
@file:JvmName("RoomSQLiteQueryMinified")
package androidx.room

typealias x = RoomSQLiteQuery

fun RoomSQLiteQuery.Companion.a(argCount: Int, sql: String): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(sql, argCount)
