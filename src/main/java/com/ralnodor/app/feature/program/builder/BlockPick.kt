/*
 * Pairs a title and a set of row ids with an optional block id.
 */
package com.ralnodor.app.feature.program.builder

data class BlockPick(val blockId: String?, val title: String, val rowIds: Set<String>)
