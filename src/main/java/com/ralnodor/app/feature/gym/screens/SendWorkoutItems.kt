package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.theme.AppColors
import com.ralnodor.app.feature.gym.GroupListContent
import com.ralnodor.app.feature.gym.GymEmptyStateContentItem
import com.ralnodor.app.feature.gym.GymPickerSheetContent
import com.ralnodor.app.feature.gym.GymRecipients
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.MemberListContent
import com.ralnodor.app.feature.gym.NotifyToggleContent
import com.ralnodor.app.feature.gym.PeopleListContent
import com.ralnodor.app.feature.gym.PickerTab
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.nav.SendTarget
import java.time.LocalDate

/**
 * The rows of the send-workout sheet, as the first commit's parts draw them: the workout's header,
 * "Suggest a date" ([flag]; off, the workout goes without a day), then who gets it (the gym to send
 * from for staff of several gyms, the Groups / People tabs with their counts and "Sending to: …",
 * the gym's groups with their sizes or its people matching [search], and "Notify them"), or that
 * there is nobody to send to, and the send button, enabled once [n] people are reached.
 */
internal fun LazyListScope.sendWorkoutItems(
    state: GymState,
    target: SendTarget,
    search: String,
    tab: PickerTab,
    onTabSelected: (PickerTab) -> Unit,
    onTargetChanged: (SendTarget) -> Unit,
    title: String,
    colors: AppColors,
    count: Int,
    subtitle: String?,
    flag: Boolean,
    onFlagChanged: (Boolean) -> Unit,
    scheduledFor: LocalDate,
    onPickDate: () -> Unit,
    label: String,
    n: Int,
    onSend: () -> Unit,
) {
    WorkoutHeader(colors, title, count, subtitle)
    item { GymDateSuggestionLambda(flag, onFlagChanged, colors, scheduledFor, onPickDate, 1)(this, currentComposer, 0) }
    val gyms = state.unlockedActiveMemberships
    if (gyms.isEmpty()) {
        item(content = GymEmptyStateContentItem)
    } else {
        val gymId = GymRecipients.groupIdFor(target, state)
        if (gyms.size > 1) {
            item { MemberListContent(ArrayList(gyms), gymId.orEmpty(), onTargetChanged, target, 1)(this, currentComposer, 0) }
        }
        item(content = GymPickerSheetContent(tab, onTabSelected, target, state))
        val terms = search.lowercase().split(" ").filter { it.isNotBlank() }
        if (tab == PickerTab.Groups) {
            val groups = gymId?.let { state.getGroupsForGym(it) }.orEmpty()
                .filter { g -> terms.all { g.name.lowercase().contains(it) } }
            item { GroupListContent(groups, state, target, onTargetChanged, 1)(this, currentComposer, 0) }
        } else {
            val people = gymId?.let { state.rostersByGym[it] }.orEmpty()
                .filter { p -> p.status == GymMemberStatus.Active && terms.all { p.displayName.lowercase().contains(it) } }
            item { PeopleListContent(people, search, target, onTargetChanged, state, 1)(this, currentComposer, 0) }
        }
        item { NotifyToggleContent(target, onTargetChanged, 1)(this, currentComposer, 0) }
    }
    item { PlainSectionLambda(label, state, n, target, onSend, 1)(this, currentComposer, 0) }
}
