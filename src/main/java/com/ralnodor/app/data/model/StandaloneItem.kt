package com.ralnodor.app.data.model

import app.data2.AppHooks
import app.data2.WorkoutItemFull

/**
 * A single item outside any group. Label and order come from the item itself.
 */
data class Standalone(
    val item: WorkoutItemFull
) : OrderedLabeled {
    override val label: String get() = item.item.blockID
    override val id: String get() = AppHooks.itemId(this)
    override val order: Int get() = item.item.order
}
