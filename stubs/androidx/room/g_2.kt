// Stands for androidx.room.EntityInsertionAdapter (minified g_2); the Int the callers pass after the
// database is unused.
package androidx.room

abstract class g_2<T>(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") unused: Int) :
    EntityInsertionAdapter<T>(database)
