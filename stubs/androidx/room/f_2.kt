// Stands for androidx.room.EntityDeletionOrUpdateAdapter (minified f_2); the Int the callers pass
// after the database is unused.
package androidx.room

abstract class f_2<T>(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") unused: Int) :
    EntityDeletionOrUpdateAdapter<T>(database)
