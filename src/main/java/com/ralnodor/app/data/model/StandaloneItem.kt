/*
 * Wraps a single workout item as an ordered, labeled entry, reading its label and order from the
 * inner item.
 */
package com.ralnodor.app.data.model

import app.data2.AppHooks
import app.data2.WorkoutItemFull

data class StandaloneItem(
    @JvmField val item: WorkoutItemFull
) : OrderedLabeled {
    override fun getLabel(): String? = item.item.blockID
    override fun getId(): String = AppHooks.itemId(this)
    override fun getOrder(): Int = item.item.order
}
