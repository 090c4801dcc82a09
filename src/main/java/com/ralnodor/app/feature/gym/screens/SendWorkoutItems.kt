package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.ralnodor.app.feature.gym.GymRecipients
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.PickerTab
import com.ralnodor.app.nav.SendTarget
import java.time.LocalDate

/**
 * The rows of the send-workout sheet: the workout's title and block count, the Groups / People
 * tabs with the gym's groups or its members matching [search] (a tap picks or unpicks one), the
 * notify switch, the day it is scheduled for, and the send button, enabled once [n] people are
 * reached.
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
    item {
        Text(title, Modifier.padding(16.dp, 8.dp), color = colors.text)
        Text(if (count == 1) "1 block" else "$count blocks", Modifier.padding(horizontal = 16.dp), color = colors.textMuted)
        subtitle?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = colors.textMuted) }
    }
    item {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            PickerTab.entries.forEach { option ->
                TextButton(onClick = { onTabSelected(option) }) {
                    Text(if (option == tab) "[${option.title}]" else option.title)
                }
            }
        }
    }
    val gymId = GymRecipients.groupIdFor(target, state)
    val terms = search.lowercase().split(" ").filter { it.isNotBlank() }
    if (tab == PickerTab.Groups) {
        val groups = gymId?.let { state.getGroupsForGym(it) }.orEmpty()
            .filter { g -> terms.all { g.name.lowercase().contains(it) } }
        items(groups, key = { "group:" + it.id }) { group ->
            val picked = group.id in target.groups
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Checkbox(checked = picked, onCheckedChange = {
                    onTargetChanged(target.copy(groups = if (picked) target.groups - group.id else target.groups + group.id))
                })
                Text(group.name, Modifier.padding(top = 12.dp), color = colors.text)
            }
        }
    } else {
        val people = gymId?.let { state.rostersByGym[it] }.orEmpty()
            .filter { p -> terms.all { p.displayName.lowercase().contains(it) } }
        items(people, key = { "member:" + it.userId }) { person ->
            val id = person.userId.lowercase()
            val picked = id in target.members
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Checkbox(checked = picked, onCheckedChange = {
                    onTargetChanged(target.copy(members = if (picked) target.members - id else target.members + id))
                })
                Text(person.displayName, Modifier.padding(top = 12.dp), color = colors.text)
            }
        }
    }
    item {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Checkbox(checked = flag, onCheckedChange = onFlagChanged)
            Text("Notify them", Modifier.padding(top = 12.dp), color = colors.text)
        }
    }
    item {
        TextButton(onClick = onPickDate, modifier = Modifier.padding(horizontal = 8.dp)) { Text("For $scheduledFor") }
    }
    item {
        Button(onClick = onSend, enabled = n > 0, modifier = Modifier.fillMaxWidth().padding(16.dp)) { Text(label) }
    }
}
