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
) {
    /** The row's key on a board: its block and whose score it is (the member, else its ref, else the name). */
    val id: String get() = "$blockId/${userId ?: ref ?: name}"

    /** The row as the viewer's bump sees it: highlighted once the viewer has bumped it. */
    val highlighted: Boolean get() = bumped

    /** The same row with a new bump count and the viewer's own bump. */
    fun withBumps(bumps: Int, bumped: Boolean): WhiteboardRow = copy(bumps = bumps, bumped = bumped)
}
