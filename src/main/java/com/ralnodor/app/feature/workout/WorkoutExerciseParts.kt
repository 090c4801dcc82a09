package com.ralnodor.app.feature.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.ui.components.clickableWithFeedback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import theme.AppType
import theme.weighted

/** PR version read while the PRs feature is not set up: it never changes. */
internal val NoPrsVersion: StateFlow<Int> = MutableStateFlow(0)

/** An icon centred in a filled circle. */
@Composable
internal fun IconBadge(icon: ImageVector, tint: Color, background: Color, size: Dp, iconSize: Dp) {
    Box(
        Modifier.size(size).clip(CircleShape).background(background),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(iconSize), tint = tint)
    }
}

/** A rounded button with a leading icon and a label. */
@Composable
internal fun PillButton(
    text: String,
    icon: ImageVector,
    content: Color,
    background: Color,
    iconSize: Dp,
    onClick: () -> Unit,
) {
    Row(
        Modifier
            .clip(CircleShape)
            .background(background)
            .clickableWithFeedback(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(iconSize), tint = content)
        Spacer(Modifier.width(8.dp))
        Text(text, color = content, style = AppType.body.weighted(FontWeight.Medium))
    }
}

/** A set's work timer, bound to the shared [ExerciseTimerStore]; taps do nothing while disabled. */
@Composable
internal fun WorkTimer(workSeconds: Int, modifier: Modifier, id: String, enabled: Boolean) {
    val timers by ExerciseTimerStore.timers.collectAsStateWithLifecycle()
    WorkTimerButton(
        workSeconds = workSeconds,
        workActive = timers.isRunning(id),
        elapsedSeconds = timers.seconds,
        modifier = modifier,
        hasWorkGoal = true,
        onClick = {
            if (enabled) {
                if (timers.isRunning(id)) ExerciseTimerStore.stop() else ExerciseTimerStore.startWork(id, workSeconds)
            }
        },
    )
}
