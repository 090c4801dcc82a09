/*
 * Builds a no-argument callback that, by kind, either sets an exercise note for a standalone item
 * or sets notes for a group, then may call onDone.
 */
package com.ralnodor.app.feature.program.builder

import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.OrderedLabeled
import com.ralnodor.app.data.model.StandaloneItem

class GroupActionLambda(
    private val owner: BuilderActions,
    private val item: OrderedLabeled,
    private val groupId: String,
    private val onDone: (Any?) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { owner.setExerciseNote((item as StandaloneItem).item, groupId); onDone(null) }
            else -> {
                val g = (item as GroupItem).group
                owner.setNotes(g.id)
                // For groups, onDone runs only when groupId matches the group's id. Kind 0 always
                // calls onDone.
                if (groupId == g.id) onDone(null)
            }
        }
    }
}
