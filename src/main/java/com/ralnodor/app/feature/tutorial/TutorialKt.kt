/*
 * Draws the full-screen tutorial and decides whether it appears at all. TutorialHost watches two
 * TutorialState flows: it slides the tutorial in while active, then shows either the onboarding
 * flow or TutorialOverlay. The overlay keeps the step index, the demo data and one
 * TutorialDirector, and it launches a coroutine of scenes for each step. TutorialHeader,
 * TutorialStage and TutorialPage read that state, and their callbacks feed back into the overlay's
 * next, finish and replay logic. Only one scene job runs at a time, because each start or finish
 * cancels the previous job first.
 */
@file:JvmName("TutorialKt")
package com.ralnodor.app.feature.tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnodor.app.feature.onboarding.OnboardingFlow
import com.ralnodor.app.ui.components.AppPrimaryButton
import com.ralnodor.app.ui.components.pressClickable
import theme.AppShapes
import app.theme.ColorSchemes
import theme.CornerRadii
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout

/**
 * Bottom card for one step, with a title, a subtitle, a wide primary button and a square icon
 * button beside it. isStart only changes the button label ("Start Training" instead of
 * "Continue"), and enabled only gates the primary button, not the icon button.
 */
@Composable
fun TutorialPage(
    title: String,
    subtitle: String,
    isStart: Boolean,
    enabled: Boolean,
    onContinue: () -> Unit,
    onSkip: () -> Unit
) {
    val colors = ColorSchemes.LocalAppColors.current
    // The two backgrounds stack the overlay colour on top of the surface colour.
    // navigationBarsPadding comes after the backgrounds and the top hairline, so the card's colour
    // extends under the navigation bar while its content stays above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(16.dp, ambientColor = colors.shadow, spotColor = colors.shadow)
            .background(colors.surface)
            .background(colors.surfaceOverlay)
            .drawBehind {
                // Hairline along the top edge of the card
                drawLine(colors.border, Offset.Zero, Offset(size.width, 0f), strokeWidth = 1.dp.toPx())
            }
            .navigationBarsPadding()
            .padding(horizontal = Dimens.extraLarge)
            .padding(top = 18.dp, bottom = Dimens.medium),
        verticalArrangement = Arrangement.spacedBy(Dimens.medium)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = title,
                color = colors.textPrimary,
                style = FontStyles.withWeight(TypeScale.title, FontWeight.W800)
            )
            // The 56dp minimum keeps room for the subtitle even when the text is a single short
            // line.
            Text(
                text = subtitle,
                modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                color = colors.textSecondary,
                style = TypeScale.body
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.small)
        ) {
            AppPrimaryButton(
                text = if (isStart) "Start Training" else "Continue",
                onClick = onContinue,
                modifier = Modifier.weight(1f),
                enabled = enabled
            )
            // A fixed 52dp square with a border drawn in the same small corner radius as its clip.
            // The Button role is added explicitly through semantics on top of pressClickable.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(AppShapes.small)
                    .background(colors.surface)
                    .border(1.dp, colors.border, RoundedCornerShape(CornerRadii.small))
                    .pressClickable(onClick = onSkip)
                    .semantics { role = Role.Button },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.Logout,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = colors.iconTint
                )
            }
        }
    }
}

/**
 * Accent-coloured bar at the top with the "TUTORIAL" label, a one-based step counter and a Skip
 * pill pushed to the far end.
 */
@Composable
fun TutorialHeader(
    stepIndex: Int,
    stepCount: Int,
    isStart: Boolean,
    onSkip: () -> Unit
) {
    val colors = ColorSchemes.LocalAppColors.current
    // The status-bar and outer padding come before clip and background, so the accent pill is
    // inset from the screen edges. The final padding then spaces the text inside the pill.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .padding(horizontal = Dimens.medium)
            .padding(top = 4.dp, bottom = Dimens.small)
            .fillMaxWidth()
            .clip(AppShapes.medium)
            .background(colors.accent)
            .padding(start = Dimens.large, top = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "TUTORIAL",
            color = colors.onAccent,
            style = FontStyles.withWeight(TypeScale.label, FontWeight.W800).copy(letterSpacing = 2.sp)
        )
        Spacer(modifier = Modifier.size(8.dp))
        // stepIndex is zero-based, so index 0 with stepCount 5 reads "1 of 5".
        Text(
            text = "${stepIndex + 1} of $stepCount",
            color = colors.onAccent.copy(alpha = 0.6f),
            style = FontStyles.numeric(FontStyles.withWeight(TypeScale.label, FontWeight.W600))
        )
        // This weighted spacer takes the leftover width, which pushes the Skip pill to the right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // Kept in the layout on the last step but hidden and disabled
        Box(
            modifier = Modifier
                .alpha(if (isStart) 0f else 1f)
                .defaultMinSize(minHeight = 32.dp)
                .clip(CircleShape)
                .background(colors.onAccent.copy(alpha = 0.12f))
                .pressClickable(onClick = onSkip, enabled = !isStart)
                .padding(horizontal = 14.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Skip",
                color = colors.onAccent,
                style = FontStyles.withWeight(TypeScale.label, FontWeight.W700)
            )
        }
    }
}

/**
 * Calls TutorialState.refresh once when first composed, then shows the tutorial while activeState
 * is true. Which content appears depends on onboardingState.
 */
@Composable
fun TutorialHost() {
    LaunchedEffect(Unit) { TutorialState.refresh() }

    val isActive by TutorialState.activeState.collectAsState()
    val onboarding by TutorialState.onboardingState.collectAsState()

    // The slide offset returns fullHeight, so content enters from one full height below the screen
    // and leaves the same way. The slide and fade use separate durations.
    AnimatedVisibility(
        visible = isActive,
        enter = slideInVertically(tween(durationMillis = 380)) { fullHeight -> fullHeight } +
            fadeIn(tween(durationMillis = 200)),
        exit = slideOutVertically(tween(durationMillis = 320)) { fullHeight -> fullHeight } +
            fadeOut(tween(durationMillis = 200))
    ) {
        if (onboarding) {
            // A first run shows the onboarding screens, whose practice run is the tour itself; the
            // account step's choice ends both, as the account prompt's choice does.
            OnboardingFlow { choice -> TutorialCallback(0).invoke(choice) }
        } else {
            // Reaching the end, skipping or pressing back in the overlay all lead here. The
            // current onboarding flag is passed to TutorialState.complete.
            TutorialOverlay(
                onFinish = { TutorialState.complete(onboarding) }
            )
        }
    }
}

/**
 * Runs the step-by-step tour. The step index, demo data, director and running job are remembered
 * across recompositions, and each step's animation runs in a coroutine tied to this composable's
 * scope.
 */
@Composable
fun TutorialOverlay(onFinish: () -> Unit) {
    val scope = rememberCoroutineScope()
    val haptics = LocalHapticFeedback.current
    val steps = TutorialSteps.steps
    val demoState = remember { mutableStateOf(TutorialDemoData()) }
    val director = remember { TutorialDirector() }
    val stepIndex = remember { mutableIntStateOf(0) }
    val jobState = remember { mutableStateOf<Job?>(null) }

    // With 4 steps, index 3 makes this true, so Continue finishes instead of advancing. The coerce
    // keeps the lookup at or below the last index.
    val isLastStep = stepIndex.intValue >= steps.size - 1
    val step = steps[stepIndex.intValue.coerceAtMost(steps.size - 1)]

    // The job is cancelled before onFinish, so no scene coroutine keeps driving the director after
    // the tutorial is closed.
    fun finish() {
        jobState.value?.cancel()
        onFinish()
    }

    // Resets the director and plays the given step, optionally with fresh demo data
    fun start(index: Int, fresh: Boolean) {
        // Cancelling the previous job and resetting every director flag and target ensures an
        // interrupted scene leaves no highlight or tap state behind for the next one.
        jobState.value?.cancel()
        director.active.value = false
        director.tapping.value = false
        director.highlight.value = null
        director.lastTarget.value = null
        director.lastTapped.value = null
        director.activeTarget.value = null

        // Only the first start builds new demo data. Advancing and replaying reuse the existing
        // data, so changes made in earlier steps carry forward.
        val demo = if (fresh) TutorialDemoData() else demoState.value
        if (fresh) {
            demoState.value = demo
        }

        jobState.value = scope.launch {
            startTutorialScenes(fresh, director, steps, index, demo)
        }
    }

    // Advances one step, or finishes on the last step. The index is incremented before start so
    // the new scene plays the new step.
    fun next() {
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        if (isLastStep) {
            finish()
        } else {
            stepIndex.intValue += 1
            start(stepIndex.intValue, false)
        }
    }

    // Keyed on Unit, this plays step 0 with fresh demo data once, when the overlay first enters
    // composition.
    LaunchedEffect(Unit) {
        start(stepIndex.intValue, true)
    }

    // Back closes the whole tutorial instead of stepping backwards.
    BackHandler { finish() }

    val colors = ColorSchemes.LocalAppColors.current
    // The clickable with no indication and an empty handler absorbs taps on the background, so
    // they do not reach content underneath the overlay.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
    ) {
        // isStart receives isLastStep, so the Skip pill is hidden and disabled on the final step.
        TutorialHeader(
            stepIndex = stepIndex.intValue,
            stepCount = steps.size,
            isStart = isLastStep,
            onSkip = ::finish
        )

        // The weight lets the stage fill all the height left between the header and the bottom
        // card.
        TutorialStage(
            director,
            demoState.value,
            Modifier.weight(1f).fillMaxWidth()
        )

        // Continue stays disabled until the director sets active, since start resets it to false.
        // The card's icon button replays the current step with the existing demo data instead of
        // closing the tutorial.
        TutorialPage(
            title = step.title,
            subtitle = step.subtitle,
            isStart = isLastStep,
            enabled = director.active.value,
            onContinue = ::next,
            onSkip = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                start(stepIndex.intValue, false)
            }
        )
    }
}
