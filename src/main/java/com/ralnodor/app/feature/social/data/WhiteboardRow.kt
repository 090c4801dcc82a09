package com.ralnodor.app.feature.social.data

import com.ralnodor.app.data.model.BlockScore

/** One row of a block's whiteboard. `userId` may be null. */
data class WhiteboardRow(
    val blockId: String,
    val userId: String?,
    val name: String,
    val score: BlockScore,
    val isMe: Boolean,
    val ref: String?,
    val bumps: Int,
    val bumped: Boolean,
)
