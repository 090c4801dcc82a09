/*
 * One whiteboard entry holding a block score; withBumpState copies it with a new bump count and
 * bumped flag.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.BlockScore

data class WhiteboardRow(val blockId: String, val name: String, val score: BlockScore, val isMe: Boolean, val ref: String?, val bumps: Int, val bumped: Boolean) {

    companion object {
        fun WhiteboardRow.withBumpState(bumps: Int, bumped: Boolean): WhiteboardRow =
            copy(bumps = bumps, bumped = bumped)
    }
}
