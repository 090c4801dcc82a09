/*
 * Wraps a superset group and its workout items as one ordered, labeled entry, taking label and
 * order from the group.
 */
package com.ralnodor.app.data.model

import com.ralnodor.app.data.db.SupersetGroupEntity
import app.data2.AppHooks
import app.data2.WorkoutItemFull

data class GroupItem(
    @JvmField val group: SupersetGroupEntity,
    @JvmField val items: List<WorkoutItemFull>
) : OrderedLabeled {
    override fun getLabel(): String? = group.blockID
    /**
     * The id comes from AppHooks.itemId, not from the group's own fields.
     */
    override fun getId(): String = AppHooks.itemId(this)
    override fun getOrder(): Int = group.order
}
