package com.ralnodor.app.feature.program.draft

import com.ralnodor.app.data.model.OrderedLabeled

/** A single plain row of the draft. */
data class RowDraftItem(val row: OrderedLabeled) : IdentifiedItem {
    /**
     * Uses the row's own id unprefixed, unlike block items.
     */
    override fun getId(): String = row.id

    override fun toString(): String = "Row(row=$row)"
}
