package app.data2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase_Impl
import io.sentry.internal.debugmeta.c_2

class ExerciseDao(database: WodDatabase_Impl) {
    @JvmField
    public final val converters = JsonConverters()

    @JvmField
    public val __db: WodDatabase_Impl = database

    @JvmField
    public val __sharedStatement = SharedStatement(database, 0)

    /**
     * Both adapters get this DAO as owner, so list and enum columns are bound through its
     * converters.
     */
    @JvmField
    public val __upsertAdapter = c_2(EntityInsertAdapter(this, database), EntityDeleteOrUpdateAdapter(this, database))

    suspend fun findExerciseById(id: String): ExerciseEntity? {

        // The id is bound to the single placeholder rather than spliced into the SQL, so quotes in
        // an id cannot change the statement.
        val _stmt = RoomSQLiteQuery.a(1, "SELECT * FROM exercises WHERE id = ?")
        _stmt.bindString(1, id)

        val __cancellationSignal = CancellationSignal()
        // false runs the query outside a transaction. The signal lets the query be cancelled along
        // with the calling coroutine.
        return CoroutinesRoom.execute(
            __db,
            false,
            __cancellationSignal,
            ExerciseQuery(this, _stmt, 3)
        )
    }
}
