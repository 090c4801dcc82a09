package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.WorkoutPayload

/** The items sharing one [groupId], with their position and the block they belong to. */
data class Superset(
    val groupId: String,
    val items: List<WorkoutPayload.ItemPayload>,
    private val order: Int,
    val blockId: String?,
) : OrderedLabel {
    /**
     * The label is the block id, so it is null when blockId is.
     */
    override fun label() = blockId

    override fun getOrder(): Int = order
}
