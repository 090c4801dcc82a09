package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.workout.BlockScoreSheetContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.RosterEntry
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.ui.components.AppDialog
import com.ralnodor.app.ui.components.AppSheet
import com.ralnodor.app.ui.components.EmptyState
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.TopBar
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * A sheet of [choices] under a title and an optional message. Picking a choice runs it and then
 * closes the sheet; destructive choices are drawn in the destructive colour.
 */
@Composable
fun ChoiceSheet(
    title: String,
    message: String?,
    choices: List<MenuChoice>,
    onDismiss: () -> Unit,
    footer: (@Composable () -> Unit)?,
) {
    val colors = LocalAppColors.current
    AppSheet(onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = colors.textPrimary)
            if (message != null) Text(message, color = colors.textSecondary)
            choices.forEach { choice ->
                TextButton(
                    onClick = {
                        choice.onChoose()
                        onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(choice.label, color = if (choice.destructive) colors.destructive else colors.textPrimary)
                }
            }
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text("Cancel", color = colors.textSecondary)
            }
            footer?.invoke()
        }
    }
}

/**
 * Reads a score typed for a block of [kind]: a time as m:ss (or plain seconds), rounds and reps,
 * total reps, or a load. Null when the text doesn't hold one.
 */
internal fun parseScore(kind: BlockScoreKind, first: String, second: String, unit: String): BlockScore? {
    val a = first.trim()
    return when (kind) {
        BlockScoreKind.Time -> {
            val parts = a.split(":")
            val seconds = when (parts.size) {
                1 -> parts[0].toIntOrNull()
                2 -> parts[0].toIntOrNull()?.let { m -> parts[1].toIntOrNull()?.takeIf { it in 0..59 }?.let { m * 60 + it } }
                else -> null
            }
            seconds?.takeIf { it > 0 }?.let { BlockScore(kind, it.toDouble()) }
        }
        BlockScoreKind.RoundsReps -> {
            val rounds = a.toIntOrNull() ?: return null
            val reps = second.trim().ifEmpty { "0" }.toIntOrNull() ?: return null
            if (rounds < 0 || reps < 0 || rounds + reps == 0) null else BlockScore(kind, rounds.toDouble(), reps)
        }
        BlockScoreKind.Reps -> a.toIntOrNull()?.takeIf { it > 0 }?.let { BlockScore(kind, it.toDouble()) }
        BlockScoreKind.Load -> a.toDoubleOrNull()?.takeIf { it > 0 }?.let { BlockScore(kind, it, loadUnit = unit) }
    }
}

/** Logs or changes the member's score for one block; [score] fills the fields when one is saved. */
@Composable
fun ScoreEntrySheet(
    title: String,
    kind: BlockScoreKind,
    score: BlockScore?,
    onDismiss: () -> Unit,
    onSave: (BlockScore) -> Unit,
) {
    AppSheet(onDismiss) { BlockScoreSheetContent(title, kind, score, onDismiss, false, onSave) }
}

/**
 * The members of [group] with a tick for each: ticking adds the person to the group and
 * unticking takes them out. [members] is null while the gym's people load.
 */
@Composable
fun GroupMembers(
    group: GymGroup,
    members: List<*>?,
    memberIds: Set<String>,
    error: String?,
    onBack: () -> Unit,
    onToggle: (String, Boolean) -> Unit,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize()) {
        TopBar(title = group.name, onBack = onBack, backLabel = "Group")
        if (error != null) Text(error, color = colors.error, modifier = Modifier.padding(16.dp))
        // The people to pick: the gym's roster (id and name), or the space's people.
        val people = members?.mapNotNull { m ->
            when (m) {
                is RosterEntry -> m.userId to m.fullName
                is SocialPerson -> m.member to m.name
                else -> null
            }
        }
        when {
            people == null -> LoadingState()
            people.isEmpty() -> EmptyState("Nobody here yet", "People who join the gym show up here.")
            else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                people.forEach { (member, name) ->
                    val inGroup = memberIds.any { it.equals(member, ignoreCase = true) }
                    Row(
                        Modifier.fillMaxWidth().clickable { onToggle(member, !inGroup) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(name, color = colors.textPrimary, modifier = Modifier.weight(1f))
                        Checkbox(checked = inGroup, onCheckedChange = { onToggle(member, it) })
                    }
                }
            }
        }
    }
}

/** The gym's groups with their member counts, for staff to open, rename, delete or add to. */
@Composable
fun ManageGroups(
    groups: List<GymGroup>,
    memberCounts: Map<String, Int>,
    error: String?,
    onBack: () -> Unit,
    onNew: () -> Unit,
    onOpen: (GymGroup) -> Unit,
    onEdit: (GymGroup) -> Unit,
    onDelete: (GymGroup) -> Unit,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Groups", onBack = onBack, backLabel = "Gym")
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (error != null) Text(error, color = colors.error)
            PrimaryButton(text = "New Group", onClick = onNew)
            if (groups.isEmpty()) EmptyState("No groups yet", "Groups let you send workouts to part of your gym.")
            groups.forEach { group ->
                // The members map is keyed by the lower-cased group id.
                val count = memberCounts[group.id.lowercase()] ?: memberCounts[group.id] ?: 0
                Row(Modifier.fillMaxWidth().clickable { onOpen(group) }, verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(group.name, color = colors.textPrimary)
                        Text(if (count == 1) "1 member" else "$count members", color = colors.textSecondary)
                    }
                    TextButton(onClick = { onEdit(group) }) { Text("Rename", color = colors.textPrimary) }
                    TextButton(onClick = { onDelete(group) }) { Text("Delete", color = colors.destructive) }
                }
            }
        }
    }
}

/** Names a new group ([group] null) or renames one; [error] shows under the field. */
@Composable
fun GroupEditorDialog(
    group: GymGroup?,
    saving: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    var name by remember(group?.id) { mutableStateOf(group?.name ?: "") }
    AppDialog(onDismiss) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(if (group == null) "New Group" else "Rename Group", color = colors.textPrimary)
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                enabled = !saving,
                modifier = Modifier.fillMaxWidth(),
            )
            if (error != null) Text(error, color = colors.error)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onDismiss, enabled = !saving) { Text("Cancel", color = colors.textSecondary) }
                TextButton(onClick = { onSave(name.trim()) }, enabled = !saving && name.isNotBlank()) {
                    Text("Save", color = colors.textPrimary)
                }
            }
        }
    }
}

/**
 * Writes an announcement to the page's group ([groupId] null: the whole gym). It posts with a
 * notification and no email; the sheet closes once it is posted, and the groups data loads again
 * so it shows on the page.
 */
@Composable
fun NewAnnouncementSheet(gymId: String, groupId: String?, title: String, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    var heading by remember { mutableStateOf("") }
    var body by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var problem by remember { mutableStateOf<String?>(null) }
    AppSheet(onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("New Announcement for $title", color = colors.textPrimary)
            OutlinedTextField(heading, { heading = it }, Modifier.fillMaxWidth(), label = { Text("Title (optional)") }, singleLine = true)
            OutlinedTextField(body, { body = it }, Modifier.fillMaxWidth(), label = { Text("Message") }, minLines = 3)
            problem?.let { Text(it, color = colors.error) }
            PrimaryButton(
                text = "Post",
                onClick = {
                    busy = true
                    problem = null
                    scope.launch {
                        val posted = GymAccount.postAnnouncement(gymId, heading.trim().ifEmpty { null }, body.trim(), true, listOfNotNull(groupId), false)
                        busy = false
                        if (posted) {
                            GymContextStore.current.value?.let { GroupsStore.refresh(it) }
                            onDismiss()
                        } else {
                            problem = "Couldn't post it. Check your connection and try again."
                        }
                    }
                },
                enabled = !busy && body.isNotBlank(),
            )
        }
    }
}
