/*
 * Renders a multi-step onboarding flow in Jetpack Compose and carries the user through it to one
 * final account choice. OnboardingFlow keeps the current step, the answers, the gym-code flag and
 * the tour flag in saveable state, and hands those MutableState holders to plain top-level
 * functions that change them. The screen then recomposes from the new step. The order of the
 * question steps comes from OnboardingStep.stepsFor and is recomputed from the current answers and
 * the gym flag, so earlier choices can change what comes next. The other composables draw only
 * what they are given and report taps through callbacks. Finishing saves the answers, sets
 * preference flags, sends one analytics event and passes the choice to onFinish.
 */
@file:JvmName("OnboardingKt")
package com.ralnodor.app.feature.onboarding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.ralnodor.app.AppContainer
import com.ralnodor.app.R
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.feature.tutorial.TutorialOverlay
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.LinkButton
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import theme.AppType
import theme.LocalAppColors
import theme.Radius
import theme.Spacing
import theme.withWeight
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Timer

/**
 * Shows a scrollable, titled list of single-choice cards. A card counts as picked when its option
 * equals `selected`, so the caller owns the value and must write it back in onSelect before the
 * card shows as chosen. Each tap plays a light haptic tick and then calls onSelect. When `leading`
 * is given, it is drawn in each card's icon slot. When it is null, the slot stays empty but still
 * takes up its 36 dp.
 */
@Composable
fun ChoiceList(
    title: String,
    subtitle: String?,
    options: List<OnboardingOption>,
    selected: OnboardingOption?,
    leading: (@Composable (OnboardingOption) -> Unit)? = null,
    onSelect: (OnboardingOption) -> Unit,
) {
    // LocalHapticFeedback is a composition local, so it is read here in composable scope. The
    // non-composable click lambdas below cannot read it themselves.
    val haptics = LocalHapticFeedback.current
    // verticalScroll comes before padding, so the padding sits inside the scrolled content and
    // scrolls with it instead of framing the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        TitleWithSubtitle(title, subtitle)
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            // Cards follow the list's order. Matching uses equality, so two equal entries in
            // `options` would both show as selected.
            options.forEach { option ->
                OptionCard(
                    title = option.title,
                    subtitle = option.detail,
                    selected = option == selected,
                    onClick = {
                        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onSelect(option)
                    },
                ) {
                    leading?.invoke(option)
                }
            }
        }
    }
}

/**
 * Draws one tappable choice row. `selected` drives four things together: the background, the
 * border width and color, the trailing check or empty-circle indicator, and the accessibility
 * selected flag. From start to end, the row holds a fixed icon slot, the title taking the leftover
 * width, an optional subtitle, and the indicator.
 */
@Composable
fun OptionCard(
    title: String,
    subtitle: String?,
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    // The interaction source is remembered so it survives recomposition. It is shared between
    // clickable and collectIsPressedAsState, so the press overlay follows exactly the presses that
    // clickable sees.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(Radius.medium)

    // Modifier order matters here. clip comes before the backgrounds so their corners are rounded.
    // The press overlay background comes after the base background, so it is drawn on top of it.
    // The padding comes last, so the border and the tap area cover the whole card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .clip(shape)
            .background(if (selected) colors.surfaceSelected else colors.surface)
            .border(if (selected) 1.5.dp else 1.dp, if (selected) colors.accent else colors.border, shape)
            .clickable(interactionSource = interactionSource, indication = null, role = Role.Button, onClick = onClick)
            .semantics { this.selected = selected }
            // The ripple is off, so a light overlay shows the press instead
            .background(if (pressed.value) Color.Black.copy(alpha = 0.04f) else Color.Transparent)
            .padding(horizontal = Spacing.md, vertical = Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Box(modifier = Modifier.size(36.dp), contentAlignment = Alignment.Center) {
            icon()
        }
        // weight(1f) gives the title all remaining width, which pushes the subtitle and indicator
        // against the end edge. A long title wraps instead of crowding them out.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            style = AppType.body.withWeight(FontWeight.Bold),
        )
        if (subtitle != null) {
            Text(text = subtitle, color = colors.textSecondary, style = AppType.bodySmall.withWeight(FontWeight.SemiBold))
        }
        // The indicator has no content description because selection is already announced through
        // the selected semantics set on the row.
        Icon(
            if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (selected) colors.accent else colors.border,
        )
    }
}

/**
 * Draws a 6 dp rounded track whose accent fill is maxWidth times the animated fraction. For
 * example, progress 0.5 on a 200 dp wide bar settles at a 100 dp fill. A change in progress
 * animates over 300 ms. Accessibility reports the target value right away, on a 0 to 1 range, not
 * the value currently being animated.
 */
@Composable
fun AnimatedProgressBar(progress: Float, modifier: Modifier) {
    val colors = LocalAppColors.current
    val animated = animateFloatAsState(targetValue = progress, animationSpec = tween(300), label = "progress")

    BoxWithConstraints(
        modifier = modifier
            .height(6.dp)
            .clip(CircleShape)
            .background(colors.border)
            .semantics { progressBarRangeInfo = ProgressBarRangeInfo(progress, 0f..1f) },
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(maxWidth * animated.value)
                .background(colors.accent),
        )
    }
}

/**
 * Merging descendants makes a screen reader read the title and subtitle as one item. With a null
 * subtitle, only the title is drawn.
 */
@Composable
fun TitleWithSubtitle(title: String, subtitle: String?) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Text(text = title, color = colors.textPrimary, style = AppType.title.withWeight(FontWeight.Black))
        if (subtitle != null) {
            Text(text = subtitle, color = colors.textSecondary, style = AppType.bodySmall)
        }
    }
}

/**
 * The loop runs i = 1, 2, 3 and 4, so it draws four bars with heights i*5+6: 11, 16, 21 and 26 dp.
 * They are bottom-aligned, so they rise from left to right. Bar i is lit when i <= selected. For
 * example, selected 2 lights the first two bars, 0 lights none, and any value of 4 or more lights
 * all four.
 */
@Composable
fun RatingBars(selected: Int) {
    val colors = LocalAppColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        for (i in 1 until 5) {
            Box(
                modifier = Modifier
                    .width(5.dp)
                    .height((i * 5 + 6).dp)
                    .clip(RoundedCornerShape(1.5.dp))
                    .background(if (i <= selected) colors.accent else colors.border),
            )
        }
    }
}

/**
 * The back target is a 44 dp circle. The "Back" description sits on that clickable box and the
 * icon's description is null, so the button is announced once. The progress bar takes the rest of
 * the row's width.
 */
@Composable
fun ProgressHeader(progress: Float, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Spacing.xs, top = Spacing.xxs, end = Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .clickable(role = Role.Button, onClick = onBack)
                .semantics { contentDescription = "Back" },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
        }
        AnimatedProgressBar(progress, Modifier.weight(1f))
    }
}

/**
 * A static pitch screen with four feature rows. Each row is merged for accessibility, so its title
 * and detail are read together. Its buttons live in OnboardingFlow's bottom bar under the
 * ToolsOffer step.
 */
@Composable
fun LiftingToolsScreen() {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        TitleWithSubtitle(
            title = "Train smarter with the lifting tools",
            subtitle = "Three tools lifters reach for every session. They're free if your gym uses Fitmark, or you can unlock them yourself.",
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            listOf(
                Triple(Icons.Filled.FitnessCenter, "Plate calculator", "Tap the plates, see the bar. No more mental math."),
                Triple(Icons.Filled.EmojiEvents, "Percent calculator", "Your max worked out into every working weight."),
                Triple(Icons.Filled.Timer, "Gym timer", "A big clock for rounds, rest and EMOMs."),
                Triple(Icons.AutoMirrored.Filled.MenuBook, "Plans to get started", "Browse free and paid programs built by coaches."),
            ).forEach { (icon, title, detail) ->
                Row(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    FeatureIcon(icon)
                    Column {
                        Text(text = title, color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.Bold))
                        Text(text = detail, color = colors.textSecondary, style = AppType.bodySmall)
                    }
                }
            }
        }
    }
}

/**
 * Summarizes the plan from the answers so far, with fallbacks for unanswered questions. For
 * example, with days and goal both null, the subtitle reads "3 days a week to get better."
 */
@Composable
fun PlanSummaryScreen(answers: OnboardingAnswers) {
    val colors = LocalAppColors.current
    val days = answers.days?.count ?: 3
    val phrase = answers.goal?.phrase ?: "get better"

    // The list always has four rows. Only the third row changes: a Gym reason shows the gym
    // calendar row, and every other reason, including null, shows the plans row.
    val items = buildList {
        add(PlanRow(Icons.Filled.Add, "Build a workout in seconds", "Pick a muscle, tap exercises, save."))
        add(PlanRow(Icons.Filled.EmojiEvents, "Every PR saved for you", "Your 1, 3 and 5 rep maxes are found as you log."))
        if (answers.reason == OnboardingReason.Gym) {
            add(PlanRow(Icons.Filled.Apartment, "Your gym's workouts on your calendar", "Join with your gym's code and they show up on their own."))
        } else {
            add(PlanRow(Icons.AutoMirrored.Filled.MenuBook, "Free and paid plans", "Follow a program built by a coach, week by week."))
        }
        add(PlanRow(Icons.Filled.CalendarMonth, "See your week fill up", "Every day you train shows on the calendar."))
    }
    val shape = RoundedCornerShape(Radius.large)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        TitleWithSubtitle("Your plan", "$days days a week to $phrase.")
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(colors.surface)
                .border(1.dp, colors.border, shape),
        ) {
            // A divider is drawn before every row except the first, so four rows get three
            // dividers.
            items.forEachIndexed { index, item ->
                if (index > 0) {
                    // Divider starts after the icon column
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 64.dp)
                            .height(1.dp)
                            .background(colors.border),
                    )
                }
                Row(
                    modifier = Modifier.padding(Spacing.md),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    FeatureIcon(item.icon)
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(text = item.title, color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.Bold))
                        Text(text = item.detail, color = colors.textSecondary, style = AppType.bodySmall)
                    }
                }
            }
        }
    }
}

/**
 * Introduces the practice run. Its "Start the Practice Run" and "Skip" buttons are in
 * OnboardingFlow's bottom bar under the TryIt step. The icon and label pairs are drawn in list
 * order.
 */
@Composable
fun PracticeRunScreen() {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        TitleWithSubtitle(
            title = "See how it works",
            subtitle = "A one-minute practice run: build a workout, save it, and log it. Nothing here touches your real workouts.",
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            listOf(
                Icons.Filled.FitnessCenter to "Pick a muscle and add exercises",
                Icons.Filled.CheckCircle to "Save it to your calendar",
                Icons.Filled.Timer to "Log your sets with the rest timer",
            ).forEach { (icon, label) ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    FeatureIcon(icon)
                    Text(text = label, color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.SemiBold))
                }
            }
        }
    }
}

/**
 * Shows the app mark tinted with the theme accent. It is decorative, so it has no content
 * description.
 */
@Composable
fun LogoImage() {
    val colors = LocalAppColors.current
    Image(
        painter = painterResource(R.drawable.ralnodor_mark),
        contentDescription = null,
        modifier = Modifier.size(112.dp),
        colorFilter = ColorFilter.tint(colors.accent),
    )
}

/**
 * A 36 dp rounded accent tile holding a 19 dp glyph. The size matches the 36 dp icon slot in
 * OptionCard. The glyph has no description, because each caller puts the meaning in the text
 * beside it.
 */
@Composable
fun FeatureIcon(icon: ImageVector) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(RoundedCornerShape(Radius.small))
            .background(colors.accentSoft),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(19.dp), tint = colors.accent)
    }
}

/**
 * A static sign-up pitch with four merged feature rows. Its three actions are in OnboardingFlow's
 * bottom bar under the Account step.
 */
@Composable
fun CreateAccountScreen() {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        TitleWithSubtitle(
            title = "Create your free account",
            subtitle = "It takes a minute, and your training goes where you go.",
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            listOf(
                Triple(Icons.Filled.EmojiEvents, "Your PRs, charted", "Every lift, sprint and WOD in one place."),
                Triple(Icons.Filled.Cloud, "Safe if you switch phones", "Your results are saved to your account."),
                Triple(Icons.AutoMirrored.Filled.MenuBook, "Plans from real coaches", "Follow a program week by week."),
                Triple(Icons.Filled.Apartment, "Join or run a gym", "Gym workouts, announcements and chat."),
            ).forEach { (icon, title, detail) ->
                Row(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    FeatureIcon(icon)
                    Column {
                        Text(text = title, color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.Bold))
                        Text(text = detail, color = colors.textSecondary, style = AppType.bodySmall)
                    }
                }
            }
        }
    }
}

/**
 * A static pitch shown to coaches and owners. Each row pairs a feature with a comparison note. Its
 * two actions, the free trial and "Maybe Later", are in the bottom bar under HostingOffer.
 */
@Composable
fun GymPitchScreen() {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        TitleWithSubtitle(
            title = "Run your gym on Fitmark",
            subtitle = "Members join with a code. You send workouts, post announcements and collect waivers from your phone. Try it free for 30 days, no card.",
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            Text(
                text = "What you get that others don't",
                color = colors.textSecondary,
                style = AppType.label.withWeight(FontWeight.Bold),
            )
            listOf(
                "Waivers signed on the phone" to "SugarWOD, TrueCoach and Trainerize don't have them",
                "Class whiteboard with Rx and Scaled" to "Costs extra at Wodify and PushPress",
                "Lift leaderboards" to "Costs extra at Wodify and PushPress",
                "Plate calculator for members" to "No other gym app has one",
                "Share cards for social media" to "Only Wodify, and only as an add-on",
            ).forEach { (title, detail) ->
                Row(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // Top alignment keeps the check icon beside the first line of the title when
                    // the text wraps to more lines.
                    Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = colors.accent)
                    Column {
                        Text(text = title, color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.Bold))
                        Text(text = detail, color = colors.textSecondary, style = AppType.bodySmall)
                    }
                }
            }
            Text(
                text = "Compared from each company's own site, October 2026.",
                color = colors.textSecondary,
                style = AppType.caption,
            )
        }
    }
}

/**
 * Explains notifications and draws a sample notification card. This screen only displays. The
 * permission request and the "Not Now" path run from the bottom bar under the Notifications step.
 */
@Composable
fun NotificationsScreen() {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(Radius.large)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        TitleWithSubtitle(
            title = "Never miss a thing",
            subtitle = "Turn on notifications and we'll send you new workouts from your gym or coach, new features, and app updates. Only the good stuff. Change it any time in Settings.",
        )
        // Mock of the notification the user would receive
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(colors.surface)
                .border(1.dp, colors.border, shape)
                .padding(Spacing.sm)
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // The icon tile uses fixed colors rather than theme colors, so that part of the sample
            // looks the same in any theme.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color(0xFF0A0A0A)),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ralnodor_mark),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFD9FA3A)),
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "Fitmark",
                        modifier = Modifier.weight(1f),
                        color = colors.textSecondary,
                        style = AppType.label.withWeight(FontWeight.Bold),
                    )
                    Text(text = "now", color = colors.textSecondary, style = AppType.label)
                }
                Text(
                    text = "Today's workout is up",
                    color = colors.textPrimary,
                    style = AppType.bodySmall.withWeight(FontWeight.Bold),
                )
                Text(
                    text = "Your coach just posted it. Tap to see it.",
                    color = colors.textPrimary,
                    style = AppType.bodySmall,
                )
            }
        }
    }
}

/**
 * The weighted spacers split the free height 1:2 above and below the content. This places the logo
 * and text about a third of the way down, not centered.
 */
@Composable
fun WelcomeScreen() {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Spacing.lg),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.weight(1f))
        LogoImage()
        Spacer(Modifier.height(Spacing.lg))
        Text(
            text = "Fitmark",
            color = colors.textPrimary,
            style = AppType.display.withWeight(FontWeight.Black).copy(fontSize = 38.sp),
        )
        Spacer(Modifier.height(Spacing.xs))
        Text(
            text = "The last gym app you'll ever need.",
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppType.body.withWeight(FontWeight.SemiBold),
        )
        Spacer(Modifier.weight(2f))
    }
}

/**
 * Hosts the whole onboarding flow. The top area shows a progress header on every step except
 * Welcome. The middle crossfades to the current step's screen. The bottom bar shows the buttons
 * for that step. Every navigation goes through the helper functions below, which write to the
 * state holders created here. Leaving the flow always ends in finishOnboarding, which calls
 * onFinish exactly once with the chosen OnboardingAccountChoice.
 */
@Composable
fun OnboardingFlow(onFinish: (OnboardingAccountChoice) -> Unit) {
    val colors = LocalAppColors.current
    val haptics = LocalHapticFeedback.current
    val context = LocalContext.current

    // The step and both flags use rememberSaveable, so they survive configuration changes and
    // process recreation. The answers need the custom saver defined below.
    val step = rememberSaveable { mutableStateOf(OnboardingStep.Welcome) }
    val answers = rememberSaveable(stateSaver = OnboardingAnswersSaver) {
        mutableStateOf(OnboardingAnswers(null, null, null, null, null, false))
    }
    val joiningGym = rememberSaveable { mutableStateOf(false) }
    val showSkipGymDialog = rememberSaveable { mutableStateOf(false) }
    // "Other" always stays last; the rest are shuffled once
    val heardOptions = remember {
        OnboardingHeard.entries.filter { it != OnboardingHeard.Other }.shuffled() + OnboardingHeard.Other
    }
    // This is recomputed on every recomposition. Progress, back navigation and goNext therefore
    // always use the order that fits the latest answers and gym flag.
    val steps = OnboardingStep.stepsFor(answers.value, joiningGym.value)

    LaunchedEffect(step.value) { }

    val tookTour = rememberSaveable { mutableStateOf(false) }
    // The launcher is registered on every composition, whether or not it is used. Its result,
    // granted or denied, goes through the same path as the no-prompt case and then advances the
    // flow.
    val notificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onNotificationResult(context, answers, joiningGym, step, haptics, granted)
    }

    // This dialog opens only from the Account step, for a Gym reason, when the user chooses to
    // continue without signing up. "Create Account" finishes with SignUp. "Skip for Now" moves on
    // to an offer or finishes. Dismissing only closes the dialog and leaves the step unchanged.
    if (showSkipGymDialog.value) {
        ConfirmDialog(
            "Skip your gym for now?",
            "You need an account to join your gym. You can make one later in Settings under Sign Up or Sign In, then enter your code.",
            "Create Account",
            {
                showSkipGymDialog.value = false
                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.SignUp)
            },
            "Skip for Now",
            {
                showSkipGymDialog.value = false
                showOfferOrFinish(answers, haptics, step, onFinish, tookTour)
            },
            onDismiss = { showSkipGymDialog.value = false },
        )
    }

    // Back is not handled here on Welcome or during the Tour, so in those steps system back is
    // left to whatever else handles it. Every other step goes back in the same way as the header's
    // back button.
    BackHandler(enabled = step.value != OnboardingStep.Welcome && step.value != OnboardingStep.Tour) {
        goBack(steps, step, joiningGym)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        // During the Tour, the overlay replaces the whole column, so no header or bottom buttons
        // are shown. Its completion callback first marks the tour as taken, so a later
        // finishOnboarding reports took_tour as yes, and then moves to Account.
        if (step.value == OnboardingStep.Tour) {
            TutorialOverlay({
                tookTour.value = true
                completeTour(answers, haptics, step)
            })
        } else {
            // On wide screens, the 720 dp width cap together with TopCenter alignment keeps the
            // content centered in a readable column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .widthIn(max = 720.dp)
                    .align(Alignment.TopCenter),
            ) {
                if (step.value != OnboardingStep.Welcome) {
                    val current = step.value
                    // Account and the two offer steps always show a full bar. Any other step shows
                    // its 1-based position over the list length. For example, the third of five
                    // steps gives 3/5 = 0.6. A step that is not in the list shows 0.
                    val progress = if (current != OnboardingStep.Account && current != OnboardingStep.HostingOffer &&
                        current != OnboardingStep.ToolsOffer
                    ) {
                        val index = steps.indexOf(current)
                        if (index < 0) 0f else (index + 1f) / steps.size
                    } else {
                        1f
                    }
                    ProgressHeader(progress, onBack = { goBack(steps, step, joiningGym) })
                }

                // The content is keyed on the step, so each change of step crossfades between
                // screens. Branches read answers.value directly, so a new selection redraws the
                // current screen.
                AnimatedContent(
                    targetState = step.value,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "onboarding",
                ) { target ->
                    when (target) {
                        OnboardingStep.Welcome -> WelcomeScreen()
                        // Each onSelect casts back to the concrete enum. This matches because the
                        // options passed on that step are that enum's entries. Every selection
                        // replaces the answers through copy, so the saveable state sees a new
                        // value.
                        OnboardingStep.Reason -> ChoiceList(
                            title = "What brings you here?",
                            subtitle = null,
                            options = OnboardingReason.entries,
                            selected = answers.value.reason,
                            onSelect = { answers.value = answers.value.copy(reason = it as OnboardingReason) },
                        )
                        OnboardingStep.Heard -> ChoiceList(
                            title = "How did you hear about us?",
                            subtitle = null,
                            options = heardOptions,
                            selected = answers.value.heard,
                            onSelect = { answers.value = answers.value.copy(heard = it as OnboardingHeard) },
                        )
                        OnboardingStep.Goal -> ChoiceList(
                            title = "What's your main goal?",
                            subtitle = null,
                            options = OnboardingGoal.entries,
                            selected = answers.value.goal,
                            onSelect = { answers.value = answers.value.copy(goal = it as OnboardingGoal) },
                        )
                        // ordinal + 1 makes the first experience option light one bar, the second
                        // light two, and so on.
                        OnboardingStep.Experience -> ChoiceList(
                            title = "How long have you been training?",
                            subtitle = null,
                            options = OnboardingExperience.entries,
                            selected = answers.value.experience,
                            leading = { RatingBars((it as OnboardingExperience).ordinal + 1) },
                            onSelect = { answers.value = answers.value.copy(experience = it as OnboardingExperience) },
                        )
                        OnboardingStep.Days -> ChoiceList(
                            title = "How many days a week can you train?",
                            subtitle = null,
                            options = OnboardingDays.entries,
                            selected = answers.value.days,
                            onSelect = { answers.value = answers.value.copy(days = it as OnboardingDays) },
                        )
                        OnboardingStep.Notifications -> NotificationsScreen()
                        OnboardingStep.Plan -> PlanSummaryScreen(answers.value)
                        OnboardingStep.TryIt -> PracticeRunScreen()
                        OnboardingStep.Tour -> Unit
                        OnboardingStep.HostingOffer -> GymPitchScreen()
                        OnboardingStep.ToolsOffer -> LiftingToolsScreen()
                        OnboardingStep.Account -> CreateAccountScreen()
                    }
                }

                // Shows the buttons for the current step. On question steps, Continue stays
                // disabled until that step's answer is set, so goNext is never reached from them
                // with the answer missing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Spacing.lg, top = Spacing.sm, end = Spacing.lg, bottom = Spacing.xs),
                    verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                ) {
                    when (step.value) {
                        // Each button sets the gym flag before calling goNext. goNext reads the
                        // flag at once to build the step list, so the new value decides which
                        // steps follow.
                        OnboardingStep.Welcome -> {
                            PrimaryButton("Get Started", {
                                joiningGym.value = false
                                goNext(haptics, answers, joiningGym, step)
                            })
                            SecondaryButton("I Have a Gym Code", {
                                joiningGym.value = true
                                goNext(haptics, answers, joiningGym, step)
                            })
                            LinkButton("I Already Have an Account", {
                                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.SignIn)
                            })
                        }
                        OnboardingStep.Reason -> PrimaryButton(
                            "Continue",
                            { goNext(haptics, answers, joiningGym, step) },
                            enabled = answers.value.reason != null,
                        )
                        OnboardingStep.Heard -> PrimaryButton(
                            "Continue",
                            { goNext(haptics, answers, joiningGym, step) },
                            enabled = answers.value.heard != null,
                        )
                        OnboardingStep.Goal -> PrimaryButton(
                            "Continue",
                            { goNext(haptics, answers, joiningGym, step) },
                            enabled = answers.value.goal != null,
                        )
                        OnboardingStep.Experience -> PrimaryButton(
                            "Continue",
                            { goNext(haptics, answers, joiningGym, step) },
                            enabled = answers.value.experience != null,
                        )
                        OnboardingStep.Days -> PrimaryButton(
                            "Continue",
                            { goNext(haptics, answers, joiningGym, step) },
                            enabled = answers.value.days != null,
                        )
                        OnboardingStep.Notifications -> {
                            // On API 33 and above, the system prompt appears only if the
                            // permission is not yet held. Below API 33, or when the permission is
                            // already granted, the flow goes straight to the granted path. "Not
                            // Now" advances without touching the notifications answer, which stays
                            // at its current value (false at first).
                            PrimaryButton("Turn On Notifications", {
                                if (Build.VERSION.SDK_INT >= 33 &&
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                                    PackageManager.PERMISSION_GRANTED
                                ) {
                                    notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                } else {
                                    onNotificationResult(context, answers, joiningGym, step, haptics, true)
                                }
                            })
                            SecondaryButton("Not Now", { goNext(haptics, answers, joiningGym, step) })
                        }
                        OnboardingStep.Plan -> PrimaryButton("Continue", { goNext(haptics, answers, joiningGym, step) })
                        OnboardingStep.TryIt -> {
                            // The practice run opens the Tour overlay. "Skip" calls completeTour
                            // directly, which sets the same done flags and goes to Account, but
                            // leaves tookTour false.
                            PrimaryButton("Start the Practice Run", { goTo(haptics, step, OnboardingStep.Tour) })
                            SecondaryButton("Skip", { completeTour(answers, haptics, step) })
                        }
                        OnboardingStep.Tour -> Unit
                        // Both offer screens end the flow directly through finishOnboarding, each
                        // with its own choice. None means the user took no offer.
                        OnboardingStep.HostingOffer -> {
                            PrimaryButton("Start 30 Days Free", {
                                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.HostGym)
                            })
                            SecondaryButton("Maybe Later", {
                                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.None)
                            })
                        }
                        OnboardingStep.ToolsOffer -> {
                            PrimaryButton("See Lifting Tools", {
                                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.Tools)
                            })
                            SecondaryButton("Browse Plans", {
                                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.Plans)
                            })
                            LinkButton(
                                "Continue",
                                { finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.None) },
                                color = colors.textSecondary,
                                style = AppType.label,
                            )
                        }
                        OnboardingStep.Account -> {
                            PrimaryButton("Create Account", {
                                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.SignUp)
                            })
                            SecondaryButton("I Already Have an Account", {
                                finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.SignIn)
                            })
                            LinkButton(
                                "Continue without signing up",
                                {
                                    // A Gym reason first asks for confirmation through the dialog.
                                    // Every other reason goes on to an offer screen or finishes.
                                    if (answers.value.reason == OnboardingReason.Gym) {
                                        showSkipGymDialog.value = true
                                    } else {
                                        showOfferOrFinish(answers, haptics, step, onFinish, tookTour)
                                    }
                                },
                                color = colors.textSecondary,
                                style = AppType.label,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Saves the answers as a six-item list: each enum's name, or null if unanswered, followed by the
 * notifications flag. restore rebuilds them by position. Both sides must keep the same order.
 * Restoring a saved name that no longer matches an enum constant makes valueOf throw.
 */
private val OnboardingAnswersSaver = listSaver<OnboardingAnswers, Any?>(
    save = {
        listOf(it.reason?.name, it.heard?.name, it.goal?.name, it.experience?.name, it.days?.name, it.notifications)
    },
    restore = {
        // OnboardingAnswers is a Java class, so its arguments go by position: reason, heard,
        // goal, experience, days, notifications.
        OnboardingAnswers(
            (it[0] as String?)?.let { name -> OnboardingReason.valueOf(name) },
            (it[1] as String?)?.let { name -> OnboardingHeard.valueOf(name) },
            (it[2] as String?)?.let { name -> OnboardingGoal.valueOf(name) },
            (it[3] as String?)?.let { name -> OnboardingExperience.valueOf(name) },
            (it[4] as String?)?.let { name -> OnboardingDays.valueOf(name) },
            it[5] as Boolean,
        )
    },
)

/**
 * Picks the next step. From Welcome it goes to the first step in the list, which requires the list
 * to be non-empty. Otherwise it goes to the following step in the list. From the last step, or
 * from a step that is not in the list, it falls through to TryIt. For example, with steps [Reason,
 * Heard, Goal] and the current step Goal, the index is 2, and 3 is not less than 3, so the next
 * step is TryIt.
 */
fun goNext(
    haptics: HapticFeedback,
    answers: MutableState<OnboardingAnswers>,
    joiningGym: MutableState<Boolean>,
    step: MutableState<OnboardingStep>,
) {
    val steps = OnboardingStep.stepsFor(answers.value, joiningGym.value)
    val index = steps.indexOf(step.value)
    val next = if (step.value == OnboardingStep.Welcome) {
        steps.first()
    } else if (index >= 0 && index + 1 < steps.size) {
        steps[index + 1]
    } else {
        OnboardingStep.TryIt
    }
    goTo(haptics, step, next)
}

/**
 * Coach and Owner reasons go to the hosting offer. Solo goes to the tools offer. Any other reason,
 * including null, finishes at once with None.
 */
fun showOfferOrFinish(
    answers: MutableState<OnboardingAnswers>,
    haptics: HapticFeedback,
    step: MutableState<OnboardingStep>,
    onFinish: (OnboardingAccountChoice) -> Unit,
    tookTour: MutableState<Boolean>,
) {
    when (answers.value.reason) {
        OnboardingReason.Coach, OnboardingReason.Owner -> goTo(haptics, step, OnboardingStep.HostingOffer)
        OnboardingReason.Solo -> goTo(haptics, step, OnboardingStep.ToolsOffer)
        else -> finishOnboarding(onFinish, answers, tookTour, OnboardingAccountChoice.None)
    }
}

/**
 * Reverses the moves that goNext, showOfferOrFinish and completeTour make. Either offer goes back
 * to Account, and Account goes back to TryIt. Any other step goes to its predecessor in the list.
 * From the first step, or from any step that is not in the list, it returns to Welcome and clears
 * the gym flag, so the next forward pass starts from a clean choice. It sets the step without the
 * haptic tick that goTo plays.
 */
fun goBack(steps: List<OnboardingStep>, step: MutableState<OnboardingStep>, joiningGym: MutableState<Boolean>) {
    val index = steps.indexOf(step.value)
    if (step.value == OnboardingStep.HostingOffer || step.value == OnboardingStep.ToolsOffer) {
        step.value = OnboardingStep.Account
    } else if (step.value == OnboardingStep.Account) {
        step.value = OnboardingStep.TryIt
    } else if (index > 0) {
        step.value = steps[index - 1]
    } else {
        joiningGym.value = false
        step.value = OnboardingStep.Welcome
    }
}

/**
 * Saves the answers and sets the done flag, plus the wants-account flag for SignUp, before
 * tracking and calling onFinish. This way the host already sees the stored results when it reacts.
 * Only answered fields go into the event, while notifications, took_tour and account are always
 * included. For example, SignUp is sent as account "signup".
 */
fun finishOnboarding(
    onFinish: (OnboardingAccountChoice) -> Unit,
    answers: MutableState<OnboardingAnswers>,
    tookTour: MutableState<Boolean>,
    choice: OnboardingAccountChoice,
) {
    answers.value.save()
    AppContainer.prefs.setBoolean("onboarding.done", true)
    if (choice == OnboardingAccountChoice.SignUp) {
        AppContainer.prefs.setBoolean("onboarding.wantsAccount", true)
    }

    val current = answers.value
    val properties = buildMap<String, String> {
        current.reason?.let { put("reason", it.raw) }
        current.heard?.let { put("heard", it.raw) }
        current.goal?.let { put("goal", it.raw) }
        current.experience?.let { put("experience", it.raw) }
        current.days?.let { put("days", it.raw) }
        put("notifications", if (current.notifications) "yes" else "no")
    }
    Analytics.track(
        AnalyticsEvent.OnboardingFinished,
        properties + ("took_tour" to (if (tookTour.value) "yes" else "no")) + ("account" to choice.name.lowercase()),
    )
    onFinish(choice)
}

/**
 * Ends the tour part of the flow. It saves the answers and marks onboarding, the tutorial and the
 * plate calculator intro as seen, then moves to Account. It does not call onFinish, so the user
 * still has to pick an account choice there.
 */
fun completeTour(answers: MutableState<OnboardingAnswers>, haptics: HapticFeedback, step: MutableState<OnboardingStep>) {
    answers.value.save()
    AppContainer.prefs.setBoolean("onboarding.done", true)
    AppContainer.prefs.setBoolean("hasSeenTutorial", true)
    AppContainer.prefs.setBoolean("intro.plateCalculator.seen", true)
    goTo(haptics, step, OnboardingStep.Account)
}

/**
 * Every forward move and the tour's start go through here, so each one plays a haptic tick before
 * the step changes.
 */
fun goTo(haptics: HapticFeedback, step: MutableState<OnboardingStep>, target: OnboardingStep) {
    haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    step.value = target
}

/**
 * Records whether notifications were granted and then always advances with goNext. On a grant, it
 * also stores the weekly day count when that question was answered, turns on reminders and asks
 * TrainingReminders to reschedule. A denial leaves those untouched and sets notifications to
 * false.
 */
fun onNotificationResult(
    context: Context,
    answers: MutableState<OnboardingAnswers>,
    joiningGym: MutableState<Boolean>,
    step: MutableState<OnboardingStep>,
    haptics: HapticFeedback,
    granted: Boolean,
) {
    answers.value = answers.value.copy(notifications = granted)
    if (granted) {
        val days = answers.value.days
        if (days != null) {
            AppContainer.prefs.setInt(days.count, "onboarding.weeklyDays")
        }
        AppContainer.prefs.setBoolean("reminders.enabled", true)
        TrainingReminders.rescheduleSoon(context)
    }
    goNext(haptics, answers, joiningGym, step)
}
