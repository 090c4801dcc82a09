package app.data2

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase_Impl

/**
 * Inserts superset_groups rows; their columns need no converters, so the adapter has no owner.
 */
class StandaloneInsertAdapter(database: WodDatabase_Impl) : EntityInsertionAdapter<SupersetGroupEntity>(database) {
    override fun createQuery(): String =
        "INSERT INTO `superset_groups` (`id`,`workoutId`,`order`,`blockID`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: SupersetGroupEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.workoutId)
        statement.bindLong(3, entity.order.toLong())
        val _tmpBlockID: String? = entity.blockID
        if (_tmpBlockID == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpBlockID)
        }
    }
}
