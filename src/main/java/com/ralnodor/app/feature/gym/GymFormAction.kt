/*
 * Works as either a lazy-list content builder or a GymState reducer, depending on [kind]. The
 * untyped fields change meaning with it, so status is the search query state in kind 0 but the
 * chosen dues status otherwise.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.nav.SendTarget

// Kind 0 fills the recipient picker sheet; any other kind sets or clears a member's dues record.
class GymFormAction(
    val status: Any?,
    val memberId: Any?,
    val label: Any?,
    val user: Any?,
    val paidAmount: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> with(p1 as LazyListScope) {
                                // The search field goes in as the first item, above the picker
                                // rows.
                                item { GymSearchItem(status as MutableState<String>)(this, currentComposer, 0) }
                                gymRecipientPicker((memberId as MutableState<GymState>).value, (label as MutableState<SendTarget>).value, (status as MutableState<String>).value, (user as MutableState<PickerTab>).value, GymStateSetter(user as MutableState<Any?>, 0), recipientSelectionHandler(paidAmount as (SendTarget) -> Unit, label as MutableState<SendTarget>))
        }

        else -> {
            val state = p1 as GymState
                                // Works on a copy of the map and returns a new state, leaving the
                                // passed-in state untouched.
                                state.copy(duesByMember = state.duesByMember.toMutableMap().apply {
                                    val id = memberId as String
                                    // A null status removes the member's record, and only Paid
                                    // keeps paidAmount: Paid with 50 stores 50, while any other
                                    // status stores null.
                                    val picked = status as GymDuesStatus?
                                    if (picked != null) put(id, GymDuesRecord(label as String, id, (user as GymDuesPeriod).key(), picked, if (picked == GymDuesStatus.Paid) paidAmount as Int? else null))
                                    else remove(id)
                                })
        }
    }
}
