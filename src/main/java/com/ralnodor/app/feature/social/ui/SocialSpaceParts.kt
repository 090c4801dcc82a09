package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVWorkoutStyle
import com.ralnodor.app.ui.components.PrimaryButton
import theme.LocalAppColors

/** A label with its switch, the row every social settings sheet is made of. */
@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = LocalAppColors.current.textPrimary, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** The chat's options: its notifications, and leaving the chat while the member is in it. */
@Composable
fun ChatOptions(notificationsOn: Boolean, onNotificationsChange: (Boolean) -> Unit, joined: Boolean, onLeave: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SwitchRow("Chat notifications", notificationsOn, onNotificationsChange)
        if (joined) {
            TextButton(onClick = onLeave, modifier = Modifier.fillMaxWidth()) {
                Text("Leave the chat", color = LocalAppColors.current.destructive)
            }
        }
    }
}

/**
 * Under the Everyone page once the member has joined its space: an offer to put their results
 * on the leaderboard, until they have.
 */
@Composable
fun GroupJoinPrompt(joined: Boolean, optedIn: Boolean, onOptIn: () -> Unit) {
    if (!joined || optedIn) return
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Show your results on the gym's leaderboard?", color = LocalAppColors.current.textPrimary)
        PrimaryButton(text = "Show My Results", onClick = onOptIn)
    }
}

/** The Everyone space's settings: being in it, and showing the member's results on its board. */
@Composable
fun GroupSettingsContent(
    isOwner: Boolean,
    joined: Boolean,
    onJoinedChange: (Boolean) -> Unit,
    optedIn: Boolean,
    onOptedInChange: (Boolean) -> Unit,
    onDone: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(if (isOwner) "Everyone at your gym" else "Everyone", color = LocalAppColors.current.textPrimary)
        SwitchRow("Join the chat and challenges", joined, onJoinedChange)
        // Results go on the board only for members who are in the space.
        if (joined) SwitchRow("Show my results on the leaderboard", optedIn, onOptedInChange)
        PrimaryButton(text = "Done", onClick = onDone)
    }
}

/**
 * The TV layouts to pick from: every part, the workout and whiteboard alone, and every part with
 * the workout in black. Each shows its preview; picking one hands it on.
 */
@Composable
fun TVLayoutOptions(selected: TVLayout, onSelect: (TVLayout) -> Unit) {
    val options = listOf(
        "Everything" to TVLayout.DEFAULT,
        "Workout and whiteboard" to TVLayout.DEFAULT_HIDDEN,
        "Black workout" to TVLayout.DEFAULT.copy(workoutStyle = TVWorkoutStyle.Black),
    )
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        options.forEach { (label, layout) ->
            Column(Modifier.fillMaxWidth().clickable { onSelect(layout) }, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    label,
                    color = if (layout == selected) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary,
                )
                LayoutPreview(layout.visibleParts(true), blackWorkout = layout.workoutStyle == TVWorkoutStyle.Black)
            }
        }
    }
}
