package com.ralnodor.app.feature.tutorial

import androidx.compose.ui.semantics.SemanticsNode

/**
 * Orders nodes as they read on screen: top to bottom, then left to right.
 */
class BlockOrderComparator : Comparator<SemanticsNode> {
    override fun compare(a: SemanticsNode, b: SemanticsNode): Int {
        val top = a.boundsInRoot.top.compareTo(b.boundsInRoot.top)
        return if (top != 0) top else a.boundsInRoot.left.compareTo(b.boundsInRoot.left)
    }
}
