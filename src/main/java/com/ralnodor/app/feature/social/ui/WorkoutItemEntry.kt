/*
 * Pairs a workout item with its order and block id; the block id serves as label.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.WorkoutPayload

data class One(
    val item: WorkoutPayload.ItemPayload,
    private val order: Int,
    val blockId: String?,
) : OrderedLabel {
    override fun label(): String? = blockId

    override fun getOrder(): Int = order
}
