package com.ralnodor.app.data.model

import com.ralnodor.app.data.db.SupersetGroupEntity
import app.data2.AppHooks
import app.data2.WorkoutItemFull

/**
 * A superset group with its items. Label and order come from the group entity, not from the items.
 */
data class Group(
    val group: SupersetGroupEntity,
    val items: List<WorkoutItemFull>
) : OrderedLabeled {
    override val label: String get() = group.blockID
    override val id: String get() = AppHooks.itemId(this)
    override val order: Int get() = group.order
}
