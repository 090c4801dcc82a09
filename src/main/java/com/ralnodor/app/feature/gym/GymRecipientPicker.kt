package com.ralnodor.app.feature.gym

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.gym.model.GymMembership
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.nav.SendTarget

/**
 * The send sheet's recipient list under its search field: the tab row with who is being sent to,
 * the gym's groups or active people whose names hold every word of [query] (as the send sheet's
 * sendWorkoutItems lists them), then the gyms and the notify choice ([recipientPickerItems]).
 */
fun LazyListScope.gymRecipientPicker(
    state: GymState,
    target: SendTarget,
    query: String,
    tab: PickerTab,
    onTabChange: (PickerTab) -> Unit,
    onSelect: (SendTarget) -> Unit,
) {
    item(content = GymPickerSheetContent(tab, onTabChange, target, state))
    val gymId = GymRecipients.groupIdFor(target, state)
    val terms = query.lowercase().split(" ").filter { it.isNotBlank() }
    if (tab == PickerTab.Groups) {
        val groups = gymId?.let { state.getGroupsForGym(it) }.orEmpty().filter { g -> terms.all { g.name.lowercase().contains(it) } }
        item { GroupListContent(groups, state, target, onSelect, 1)(this, currentComposer, 0) }
    } else {
        val people = gymId?.let { state.rostersByGym[it] }.orEmpty()
            .filter { p -> p.status == GymMemberStatus.Active && terms.all { p.displayName.lowercase().contains(it) } }
        item { PeopleListContent(people, query, target, onSelect, state, 1)(this, currentComposer, 0) }
    }
    recipientPickerItems(state, target, onSelect)
}

/** A picked recipient: kept in [target] and handed to [onChange]. */
fun recipientSelectionHandler(onChange: (SendTarget) -> Unit, target: MutableState<SendTarget>): (SendTarget) -> Unit = {
    target.value = it
    onChange(it)
}

/** After a gym is picked, its people are loaded for the People tab. */
suspend fun recipientPickerFollowUp(membership: GymMembership) {
    GymAccount.loadRoster(membership.gym.id)
}
