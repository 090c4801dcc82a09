package app.data2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase_Impl

/**
 * The superset_groups statement keyed by id: variant 0 deletes the row, any other value rewrites
 * every column.
 */
class VariantUpdateAdapter(database: WodDatabase_Impl, val variant: Int) : EntityDeletionOrUpdateAdapter<SupersetGroupEntity>(database) {
    override fun createQuery(): String = when (variant) {
        0 -> "DELETE FROM `superset_groups` WHERE `id` = ?"
        else -> "UPDATE `superset_groups` SET `id` = ?,`workoutId` = ?,`order` = ?,`blockID` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: SupersetGroupEntity) {
        statement.bindString(1, entity.id)
        if (variant == 0) {
            return
        }
        statement.bindString(2, entity.workoutId)
        statement.bindLong(3, entity.order.toLong())
        val _tmpBlockID: String? = entity.blockID
        if (_tmpBlockID == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpBlockID)
        }
        statement.bindString(5, entity.id)
    }
}
