package com.ralnodor.app.feature.gym

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.gym.model.GymMembership
import com.ralnodor.app.nav.SendTarget

/**
 * The send sheet's recipient list under its search field: the tab row with who is being sent to,
 * then the gyms and the notify choice ([recipientPickerItems]).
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
