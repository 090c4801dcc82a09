/*
 * Wraps a mutable list as a one-argument callback whose kind picks the action. Kind 0 reads the
 * LoggedScore score at an index, kind 1 finds a label's position with
 * SocialComposables.indexOfBlock, and kind 2 appends a semantics node. Any other kind adds every
 * entry to a JSON array as a String.
 */
package com.ralnodor.app.data.model

import com.ralnodor.app.feature.social.ui.OrderedLabel
import com.ralnodor.app.feature.social.ui.SocialComposables
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

/** Callback over a captured list; [kind] selects what [invoke] does with it. */
class ListFunction(
    val items: MutableList<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (items[p1 as Int] as LoggedScore).score
        1 -> SocialComposables.indexOfBlock((p1 as OrderedLabel).label(), items)
        2 -> {
            items.add(p1 as androidx.compose.ui.semantics.SemanticsNode)
            Unit
        }
        else -> {
            val builder = p1 as JsonArrayBuilder
            items.forEach { builder.add(it as String) }
            Unit
        }
    }
}
