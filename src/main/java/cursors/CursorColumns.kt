package cursors

import android.database.Cursor

/** Column lookup for DAO cursors: the index of a column, or -1 when the cursor lacks it. */
object CursorColumns {
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)
}
