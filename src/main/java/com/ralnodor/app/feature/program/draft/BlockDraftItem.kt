/*
 * Wraps a block section as an identified draft item whose id is the block's id prefixed with
 * "block-".
 */
package com.ralnodor.app.feature.program.draft

import com.ralnodor.app.data.model.BlockSection

data class BlockDraftItem(val section: BlockSection) : IdentifiedItem {
    override fun getId(): String = "block-" + section.block.blockId

    override fun toString(): String = "Block(section=$section)"
}
