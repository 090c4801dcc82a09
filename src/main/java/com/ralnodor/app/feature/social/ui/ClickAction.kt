/*
 * Packs several click behaviours into one no-argument function, picking one by the integer
 * `branch` and casting the four untyped slots back to the types that branch expects when invoked.
 * The two secondary constructors fix branch 1 (stepping back out of the start form) and branch 3
 * (tapping a whiteboard row). Branches 0, 2 and the fallback are reached only through the primary
 * constructor, so its caller must fill each slot with exactly the type that branch casts to.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.social.data.ChallengeKind
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.ui.components.PendingSelection
import com.ralnodor.app.ui.components.SelectionStore
import java.time.LocalDate

class ClickAction: () -> Unit {
    /**
     * The slots mean different things per branch; branch 3, for example, keeps the row in
     * `callback` and the listener in `value`.
     */
    val owner: Any?
    val callback: Any?
    val item: Any?
    val value: Any?

    val branch: Int

    /**
     * Branch 0 needs Haptics, a form updater, a StartForm and a ChallengeKind; branch 2 needs
     * SocialActions, a PublishedWorkout, a LocalDate and a GroupPageModel.
     */
    constructor(
        branch: Int,
        owner: Any?,
        callback: Any?,
        item: Any?,
        value: Any?
    ) {
        this.branch = branch
        this.owner = owner
        this.callback = callback
        this.item = item
        this.value = value
    }

    constructor(
        form: StartForm,
        onChange: (StartForm) -> Unit,
        kind: ChallengeKind?,
        onClose: () -> Unit
    ) {
        branch = 1
        owner = onClose
        callback = onChange
        item = form
        value = kind
    }

    constructor(
        row: WhiteboardRow,
        haptics: Haptics,
        selection: PendingSelection,
        onClick: ((WhiteboardRow, Any?) -> Unit)?
    ) {
        branch = 3
        owner = haptics
        callback = row
        item = selection
        value = onClick
    }

    override fun invoke() {
        when (branch) {
            0 -> {
                (owner as Haptics).tick()
                val kind = ChallengeKind.Custom
                val chosen = value as ChallengeKind
                // Picking Custom starts the title empty; any other kind leaves it null, and the
                // problem text is cleared either way.
                val title = if (chosen == kind) "" else null
                val form = (item as StartForm).copy(
                    kind = chosen,
                    title = title,
                    problem = ""
                )
                (callback as (StartForm) -> Unit).invoke(form)
            }

            1 -> {
                val form = item as StartForm
                val function = callback as (StartForm) -> Unit
                // Each back press peels off one level: the rules step first, then the chosen kind,
                // and only then the form closes.
                if (form.needsRules) {
                    function(form.copy(needsRules = false))
                } else if ((value as ChallengeKind?) != null) {
                    function(form.copy(kind = null))
                } else {
                    (owner as () -> Unit).invoke()
                }
            }
            2 -> {
                val onAdd = (owner as SocialActions).onAddToCalendar
                val today = (value as GroupPageModel).today
                val date = item as LocalDate
                // Days before today are moved up to today.
                val day = if (!date.isBefore(today)) date else today
                onAdd(callback as PublishedWorkout, day, value as GroupPageModel)
            }
            3 -> {
                val row = callback as WhiteboardRow
                val bumped = row.bumped
                val pending = item as PendingSelection
                // A bumped row only clicks and keeps the current selection; the listener still
                // runs in both cases.
                if (bumped) {
                    (owner as Haptics).click()
                } else {
                    val selection = SelectionStore.selection
                    SelectionStore.select(pending.item)
                }

                val listener = value as ((WhiteboardRow, Any?) -> Unit)?
                if (listener != null) {
                    listener.invoke(row, pending.item)
                }
            }

            else -> {
                (owner as (String, String, BlockScoreKind) -> Unit).invoke(
                    callback as String,
                    item as String,
                    value as BlockScoreKind
                )
            }
        }
    }
}
