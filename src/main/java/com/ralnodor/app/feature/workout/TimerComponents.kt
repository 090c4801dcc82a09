/*
 * Compose widgets for workout timers: a floating countdown badge, a reminder button, rest and work
 * timer chips, and the seconds formatter they all share. The entry composables collect the state
 * flow of ExerciseTimerStore, check whether their own exercise id is the running one, and pass
 * plain values and a toggle callback to stateless chips, which only choose colors, icons and text
 * from those values. A tap goes back to the store: stop when this id is running, otherwise start a
 * rest or work timer with the given seconds. The TimerComponents object exposes two of these to
 * callers that hold a composer and change flags themselves.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appicons.AppIcons
import com.ralnodor.app.ui.components.pressClickable
import com.ralnodor.app.ui.figures.FigureRenderer
import coreicons.CoreIcons
import java.util.Locale
import shapes.CornerShape
import theme.AppShapes
import theme.LocalAppColors
import app.theme.TypeScale
import theme.numeric
import theme.withWeight

/**
 * Floating timer indicator. Visible while either running flag of the shared
 * [ExerciseTimerStore] state is set; scales in and out from the bottom-end corner.
 */
@Composable
fun ShowWhenActive(
    bottomPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // Collected with lifecycle awareness, so the badge stops receiving updates while its lifecycle
    // is below STARTED and picks up the latest value when it resumes.
    val timers by ExerciseTimerStore.timers.collectAsStateWithLifecycle()
    AnimatedVisibility(
        visible = timers.restRunning || timers.workRunning,
        modifier = modifier.padding(end = 20.dp, bottom = bottomPadding),
        enter = scaleIn(initialScale = 0.4f, transformOrigin = TransformOrigin(1f, 1f)) + fadeIn(),
        exit = scaleOut(targetScale = 0.4f, transformOrigin = TransformOrigin(1f, 1f)) + fadeOut(),
    ) {
        // The badge shows the single shared seconds value, whichever timer is running, for example
        // 125 renders as "2m 5s".
        Text(text = formatDuration(timers.seconds))
    }
}

/** Circular reminder button: shows the delay while idle, a swinging bell while the reminder is active. */
@Composable
fun ReminderButton(
    reminderActive: Boolean,
    secondsUntilReminder: Int,
    onClick: () -> Unit,
) {
    val c = LocalAppColors.current
    val context = LocalContext.current
    // Inspection mode counts as reduced motion, so previews never call FigureRenderer; otherwise
    // the lookup is remembered per context rather than repeated on every recomposition.
    val isPreview = LocalInspectionMode.current
    // No pulse in previews, nor when reduced motion applies.
    val reduceMotion = if (isPreview) true else remember(context) { FigureRenderer.isReducedMotion(context) }

    val infiniteTransition = rememberInfiniteTransition(label = "ring")
    // The transition runs for as long as the button is composed, going 0 to 1 and back every 160
    // ms each way; its value is applied only while isPulsing, so idle or reduced-motion buttons
    // stay still.
    val pulseScale = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 160),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pulse",
    )
    val isPulsing = reminderActive && !reduceMotion
    // The ring grows at most 15 percent: a pulse value of 0.5 gives a scale of 1.075, and 1.0
    // gives 1.15.
    val ringScale = if (isPulsing) 1f + (pulseScale.value * 0.15f) else 1f

    // Scale comes first in the chain so the shadow, clip and background all grow together; since
    // scale is a drawing transform, the 56 dp layout slot stays fixed and neighbouring content
    // does not shift.
    Box(
        modifier = Modifier
            .size(56.dp)
            .scale(ringScale)
            .shadow(
                elevation = 8.dp,
                shape = CornerShape.circle,
                ambientColor = Color.Black.copy(alpha = 0.35f),
                spotColor = Color.Black.copy(alpha = 0.35f),
            )
            .clip(CornerShape.circle)
            .background(if (reminderActive) c.alert else c.accent)
            .pressClickable(onClick = onClick)
            .semantics {
                // The active description carries the live seconds, so a screen reader announces,
                // for example, "Reminding in 30 seconds, tap to stop".
                contentDescription = if (reminderActive) {
                    "Reminding in $secondsUntilReminder seconds, tap to stop"
                } else {
                    "Remind me to rest"
                }
            },
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        if (reminderActive) {
            // Bell swings between -14 and +14 degrees with the pulse.
            val iconRotation = if (isPulsing) -14f + pulseScale.value * 28f else 0f
            // The icon has no description of its own because the Box semantics above already
            // describe the button.
            Icon(
                imageVector = Icons.Filled.Notifications,
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .rotate(iconRotation),
                tint = if (reminderActive) c.onAlert else c.onAccent,
            )
        } else {
            // Below a minute the plain number is shown, 45 gives "45"; from 60 on it becomes
            // minutes and zero-padded seconds, 90 gives "1:30"; Locale.US keeps the digits ASCII
            // whatever the device locale.
            val label = if (secondsUntilReminder < 60) "$secondsUntilReminder"
            else String.format(Locale.US, "%d:%02d", secondsUntilReminder / 60, secondsUntilReminder % 60)
            Text(
                text = label,
                color = if (reminderActive) c.onAlert else c.onAccent,
                style = TypeScale.label.withWeight(androidx.compose.ui.text.font.FontWeight.W800).numeric(),
            )
        }
    }
}

/** Rest timer chip for one exercise, bound to the shared [ExerciseTimerStore] state. */
@Composable
fun RestTimerEntry(
    restSeconds: Int,
    id: String,
    modifier: Modifier = Modifier,
) {
    val timers by ExerciseTimerStore.timers.collectAsStateWithLifecycle()
    // restActive is true only when the store's running id matches this exercise, so a chip for
    // another exercise stays idle even though restRemaining still carries the shared count; the
    // tap stops the timer for this id or starts a rest of restSeconds.
    WorkoutTimerCard(
        totalRestSeconds = restSeconds,
        restActive = timers.isRunning(id),
        restRemaining = timers.seconds,
        modifier = modifier,
        onClick = {
            if (timers.isRunning(id)) ExerciseTimerStore.stop() else ExerciseTimerStore.startRest(id, restSeconds)
        },
    )
}

/** Rest timer chip: shows the rest length while idle, the running seconds while active (tap to skip). */
@Composable
fun WorkoutTimerCard(
    totalRestSeconds: Int,
    restActive: Boolean,
    restRemaining: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val scheme = LocalAppColors.current
    // Animates the chip background over 200ms whenever [restActive] changes.
    val accentColor by animateColorAsState(
        targetValue = if (restActive) scheme.accent else scheme.surface,
        animationSpec = tween(durationMillis = 200),
        label = "rest",
    )
    // The content color switches at once while the background fades over 200 ms, so text and icon
    // contrast follows the new state before the fill finishes.
    val contentColor = if (restActive) scheme.onAccent else scheme.onSurface
    // Padding comes after clip, background and pressClickable, so the 12 dp band is inside both
    // the filled shape and the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.chip)
            .background(accentColor)
            .pressClickable(onClick = onClick, ripple = true)
            .padding(vertical = 12.dp),
        horizontalArrangement = androidx.compose.foundation.layout.h.e,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = AppIcons.restIcon(),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = contentColor,
        )
        Spacer(Modifier.width(8.dp))
        // The active text shows raw seconds without formatDuration, so 90 remaining reads "90s ·
        // tap to skip"; idle with 60 reads "Rest Timer (60s)".
        Text(
            text = if (restActive) "${restRemaining}s · tap to skip" else "Rest Timer (${totalRestSeconds}s)",
            color = contentColor,
            style = TypeScale.label.withWeight(androidx.compose.ui.text.font.FontWeight.W700).numeric(),
        )
    }
}

/** Work timer chip for one exercise, bound to the shared [ExerciseTimerStore] state. */
@Composable
fun ExerciseTimerEntry(
    workSeconds: Int,
    id: String,
    modifier: Modifier,
    hasWorkGoal: Boolean,
) {
    val timers by ExerciseTimerStore.timers.collectAsStateWithLifecycle()
    // Same binding as the rest entry, but the tap starts a work timer for this id and the shared
    // seconds are passed as elapsed time.
    WorkTimerButton(
        workSeconds = workSeconds,
        workActive = timers.isRunning(id),
        elapsedSeconds = timers.seconds,
        modifier = modifier,
        hasWorkGoal = hasWorkGoal,
        onClick = {
            if (timers.isRunning(id)) ExerciseTimerStore.stop() else ExerciseTimerStore.startWork(id, workSeconds)
        },
    )
}

/** Work timer chip: shows the work duration while idle, the running time while active (tap to stop). */
@Composable
fun WorkTimerButton(
    workSeconds: Int,
    workActive: Boolean,
    elapsedSeconds: Int,
    modifier: Modifier,
    hasWorkGoal: Boolean,
    onClick: () -> Unit,
) {
    val scheme = LocalAppColors.current
    val accentColor by animateColorAsState(
        targetValue = if (workActive) scheme.accent else scheme.surface,
        animationSpec = tween(durationMillis = 200),
        label = "work",
    )
    val contentColor = if (workActive) scheme.onAccent else scheme.onSurface
    // Unlike the rest chip this row does not fill the width, and the press ripple is turned off
    // when hasWorkGoal is true.
    Row(
        modifier = modifier
            .clip(AppShapes.chip)
            .background(accentColor)
            .pressClickable(onClick = onClick, ripple = !hasWorkGoal)
            .semantics {
                // Both descriptions reuse formatDuration, so an idle 120-second timer is announced
                // as "Start 2m work timer".
                contentDescription = if (workActive) {
                    "Work timer ${formatDuration(elapsedSeconds)}, tap to stop"
                } else {
                    "Start ${formatDuration(workSeconds)} work timer"
                }
            }
            .padding(vertical = 12.dp),
        horizontalArrangement = androidx.compose.foundation.layout.h.e,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // The Stop icon replaces the work icon while active, matching the "tap to stop" text.
        Icon(
            imageVector = if (workActive) Icons.Filled.Stop else CoreIcons.workIcon(),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = contentColor,
        )
        Spacer(Modifier.width(8.dp))
        // maxLines = 1 keeps the chip to a single line when the active text, such as "2m 5s · tap
        // to stop", is wider than the available space.
        Text(
            text = if (workActive) "${formatDuration(elapsedSeconds)} · tap to stop" else formatDuration(workSeconds),
            color = contentColor,
            maxLines = 1,
            style = TypeScale.label.withWeight(androidx.compose.ui.text.font.FontWeight.W700).numeric(),
        )
    }
}

/** Formats seconds as "45s", "2m" or "2m 5s". */
fun formatDuration(seconds: Int): String {
    // Any value under 60, negatives included, stays in seconds: 45 gives "45s".
    if (seconds < 60) return "${seconds}s"
    val remainder = seconds % 60
    val minutes = seconds / 60
    // There is no hour unit, so 3600 gives "60m"; 120 gives "2m" and 125 gives "2m 5s".
    return if (remainder == 0) "${minutes}m" else "${minutes}m ${remainder}s"
}

/** Timer pieces the decompiled dispatch code calls with the composer by hand. */
object TimerComponents {
    /** [ShowWhenActive][com.ralnodor.app.feature.workout.ShowWhenActive] with the bottom padding in dp. */
    @JvmStatic
    fun ShowWhenActive(bottomPadding: Float, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) {
            // The raw float is turned into Dp here, so callers pass plain numbers such as 80f.
            com.ralnodor.app.feature.workout.ShowWhenActive(bottomPadding.dp, modifier)
        }

    /**
     * One duration option of a timer picker: [seconds] as "45s" or "2m", filled with the accent
     * while [selected]; a tap goes through [onClick]. [key] is the option's place in its picker,
     * which the caller keeps; drawing does not need it.
     */
    @JvmStatic
    fun TimerOption(key: Int, selected: Boolean, seconds: Int, modifier: Modifier?, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) {
            // A null modifier falls back to the empty Modifier; the chain then clips to the chip
            // shape before filling it and adds padding last so the padded area stays tappable, and
            // the description adds ", selected" for the chosen option.
            val scheme = LocalAppColors.current
            Text(
                text = formatDuration(seconds),
                color = if (selected) scheme.onAccent else scheme.onSurface,
                maxLines = 1,
                modifier = (modifier ?: Modifier)
                    .clip(AppShapes.chip)
                    .background(if (selected) scheme.accent else scheme.surface)
                    .pressClickable(onClick = onClick)
                    .semantics { contentDescription = if (selected) "${formatDuration(seconds)}, selected" else formatDuration(seconds) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            )
        }
}
