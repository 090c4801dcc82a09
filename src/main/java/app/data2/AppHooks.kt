package app.data2

import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.StandaloneItem

/**
 * Small helpers R8 gathered into one class, called from across the app.
 */
object AppHooks {
    /** A standalone row's id is its item's id. */
    @JvmStatic
    fun itemId(row: StandaloneItem): String = row.item.item.id

    /** A group row's id is its superset group's id. */
    @JvmStatic
    fun itemId(row: GroupItem): String = row.group.id
}
