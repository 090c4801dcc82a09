/*
 * Reads, observes, upserts and deletes exercise rows through Room, sharing one database handle
 * across all calls. Each query is built as a RoomSQLiteQuery and handed, together with an
 * ExerciseQuery, to CoroutinesRoom. It is either run once or wrapped in a Flow that re-runs
 * whenever the exercises table changes. Writes run inside an explicit transaction and go either
 * through the upsert adapter, which pairs a kind-2 EntityInsertAdapter with a WodUpdateAdapter, or
 * through the delete adapter keyed on id.
 */
package app.data2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.a
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomSQLiteQuery
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase_Impl
import androidx.room.EntityUpsertionAdapter

class ExerciseDao(database: WodDatabase_Impl) {
    @JvmField
    public final val converters = JsonConverters

    @JvmField
    public val __db: WodDatabase_Impl = database

    @JvmField
    public val __sharedStatement = DeleteByIdStatement(database, 0)

    @JvmField
    public val __upsertAdapter = EntityUpsertionAdapter(EntityInsertAdapter(this, database), WodUpdateAdapter(this, database))

    suspend fun findExerciseById(id: String): ExerciseEntity? {

        val _stmt = RoomSQLiteQuery.a(1, "SELECT * FROM exercises WHERE id = ?")
        _stmt.bindString(1, id)

        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        val __cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            __db,
            false,
            __cancellationSignal,
            ExerciseQuery(this, _stmt, 3)
        )
    }

    @JvmField
    public val __deletionAdapterOfExerciseEntity = object : EntityDeletionOrUpdateAdapter<ExerciseEntity>(database) {
        override fun createQuery(): String = "DELETE FROM `exercises` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ExerciseEntity) {
            statement.bindString(1, entity.id)
        }
    }

    suspend fun findById(id: String): ExerciseEntity? = findExerciseById(id)

    fun observeExercises(): Flow<List<ExerciseEntity>> {
        // COLLATE NOCASE sorts names without regard to case, so "bench" and "Bench" sort together
        // instead of all capitals coming first.
        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM exercises ORDER BY name COLLATE NOCASE", 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("exercises"), ExerciseQuery<List<ExerciseEntity>>(this, _stmt, 0))
    }

    suspend fun getAll(): List<ExerciseEntity> {
        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM exercises ORDER BY name COLLATE NOCASE", 0)
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), ExerciseQuery<List<ExerciseEntity>>(this, _stmt, 1))
    }

    fun observeExerciseById(id: String): Flow<ExerciseEntity?> {
        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM exercises WHERE id = ?", 1)
        _stmt.bindString(1, id)
        // The flow runs the query again after any change to the exercises table, including changes
        // to rows with other ids.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("exercises"), ExerciseQuery<ExerciseEntity?>(this, _stmt, 2))
    }

    suspend fun upsertExercise(exercise: ExerciseEntity) {
        // If upsert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
        // back.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __upsertAdapter.upsert(exercise)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    suspend fun deleteExercise(exercise: ExerciseEntity) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfExerciseEntity.handle(exercise)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }
}
