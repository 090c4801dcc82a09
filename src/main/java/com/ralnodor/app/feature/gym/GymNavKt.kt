/*
 * Registers the gym screens in the navigation graph and runs the gym feature's app-wide side
 * effects and prompts. State flows in from StateFlows (GymStore.state, GymBrands.brand, the nav
 * flows and preference flows), which are collected with the lifecycle. LaunchedEffects keyed on
 * those values call back into GymStore, so each sync runs only when its key changes. addGymRoutes
 * installs GymHooks before it declares any destination. GymRootEffects starts GymStore with init
 * on its first composition, and it decides whether the theme-change dialog, the RX weights sheet,
 * forced email verification or the progress dialog is shown.
 */
package com.ralnodor.app.feature.gym

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.checkin.CheckInScreen
import com.ralnodor.app.feature.gym.checkin.CheckInsScreen
import com.ralnodor.app.feature.gym.measurements.GymMeasurementsScreen
import com.ralnodor.app.feature.gym.screens.AnnouncementDetailScreen
import com.ralnodor.app.feature.gym.screens.AnnouncementRequestsScreen
import com.ralnodor.app.feature.gym.screens.AnnouncementsScreen
import com.ralnodor.app.feature.gym.screens.SendWorkoutScreen
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.collections.CollectionItemScreen
import com.ralnodor.app.feature.gym.collections.CollectionsScreen
import com.ralnodor.app.feature.gym.desk.GuestsScreen
import com.ralnodor.app.feature.gym.desk.MyReceiptsScreen
import com.ralnodor.app.feature.gym.desk.ReceiptScreen
import com.ralnodor.app.feature.gym.desk.SellScreen
import com.ralnodor.app.feature.gym.reports.ExpiringScreen
import com.ralnodor.app.feature.gym.schedule.ClassRosterScreen
import com.ralnodor.app.feature.gym.schedule.ScheduleScreen
import com.ralnodor.app.feature.gym.screens.AccountSettingsScreen
import com.ralnodor.app.feature.gym.screens.MemberDetailScreen
import com.ralnodor.app.feature.gym.screens.MemberGuideScreen
import com.ralnodor.app.feature.gym.screens.PastMembersScreen
import com.ralnodor.app.feature.gym.screens.RemoveMembersScreen
import com.ralnodor.app.feature.gym.screens.RosterScreen
import com.ralnodor.app.feature.gym.screens.SettingsDetailScreen
import app.icon.AppIconManager
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymBrands
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.gym.GymAccount as GymStore
import com.ralnodor.app.backend.LookChange
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.ui.InfoDialog
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.GymHome
import com.ralnodor.app.nav.MemberGuide
import com.ralnodor.app.nav.SignedWaiver
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.LockedGymScreen
import com.ralnodor.app.ui.components.ModalSheet
import com.ralnodor.app.ui.components.softClickable
import effects.GymStateEffects
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.launch
import theme.LocalWodColors
import theme.Spacing
import theme.WodShapes
import theme.WodType
import theme.withWeight

@Composable
internal fun GymSearchField(
    query: String? = null,
) {
    // Keyed on query, so each new value first runs the previous effect's onDispose, which clears
    // the query, and then stores the new one. The store holds a query only while this composable
    // is in composition, and it is reset to null when the composable leaves. Nothing is drawn.
    DisposableEffect(query) {
        GymStore.setSearchQuery(query)
        onDispose { GymStore.setSearchQuery(null) }
    }
}

@Composable
internal fun GymScreenScaffold(
    navController: NavController,
    gymId: String?,
    content: @Composable () -> Unit,
) {
    val state by GymStore.state.collectAsStateWithLifecycle()
    // An explicit gym id wins; otherwise the first hosted gym, then an active membership the user manages.
    val membership = if (gymId != null) {
        state.findMembershipForGym(gymId)
    } else {
        state.ownedActiveMemberships.firstOrNull()
            ?: state.memberships.firstOrNull { it.status == GymMemberStatus.Active && it.isManager }
    }
    // With no matching membership, the lock falls back to GymHostingLock.Open and the title shown
    // is an empty string.
    val lock = membership?.let { state.getHostingLock(it) } ?: GymHostingLock.Open
    LockedGymScreen(
        lock = lock,
        title = membership?.gym?.name.orEmpty(),
        onBack = { navController.popBackStack() },
        content = content,
    )
}

/**
 * Shown when the active gym changes its look: new colours, a new app icon, or both.
 */
@Composable
internal fun ThemeChangeDialog(change: LookChange) {
    // Read during composition so the confirm callback can hand it to applyIcon later.
    val context = LocalContext.current
    // GymRootEffects shows this dialog only while GymBrands.brand is non-null, so clearing the
    // brand is what closes it on either button.
    val onDismiss = { GymBrands.clearBrand() }
    // The cases are checked in order. The else branch covers an icon-only change, and also a
    // change with no new colour and no icon.
    val body = when {
        change.colorChanged && change.icon != null ->
            "Your gym has new colours and a new app icon. " +
                "If you like Kettlebox's colours better, turn on " +
                "Use Kettlebox Colours in Settings."
        change.colorChanged ->
            "Your gym has new colours. " +
                "If you like Kettlebox's colours better, turn on " +
                "Use Kettlebox Colours in Settings."
        else -> "Your gym picked a new app icon."
    }
    // Confirming applies the icon, when there is one, before the brand is cleared. Without an icon
    // there is a single OK button, because dismissLabel is null.
    ConfirmDialog(
        title = change.appName + " changed the app's look",
        message = body,
        confirmLabel = if (change.icon != null) "Use the new icon" else "OK",
        onConfirm = {
            if (change.icon != null) AppIconManager.enableIcon(context, change.icon)
            onDismiss()
        },
        // A new icon gets a separate decline button.
        cancelLabel = if (change.icon != null) "OK" else null,
        onDismiss = onDismiss,
    )
}

@Composable
internal fun GymRootEffects() {
    val gymState by GymStore.state.collectAsStateWithLifecycle()
    // Defaults to false until the user turns it on.
    val autoAddCoachWorkouts by AppContainer.prefs.booleanFlow("gym.autoAddCoachWorkouts", false)
        .collectAsStateWithLifecycle()

    // The Unit key makes init run once each time this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { GymStore.init() }

    val pendingRoute by com.ralnodor.app.nav.NavRouteState.pendingRoute.collectAsStateWithLifecycle()
    // Restarts whenever the pending route changes, including to null, and passes that value to
    // consume. An emission equal to the current value does not re-run it.
    LaunchedEffect(pendingRoute) {
        com.ralnodor.app.nav.NavRouteState.consume(pendingRoute)
    }

    val pendingGymTarget by GymNavTarget.pending.collectAsStateWithLifecycle()
    LaunchedEffect(pendingGymTarget) {
        GymNavTarget.apply(pendingGymTarget)
    }

    val pendingLink by com.ralnodor.app.nav.NavTargetFlows.pendingTarget.collectAsStateWithLifecycle()
    var openingLink by remember { mutableStateOf(false) }
    // A null link returns at once. openingLink stays true only while openLink suspends, and the
    // finally block resets it on success, on failure and on cancellation. The flag keeps the
    // InfoDialog below visible in the meantime.
    LaunchedEffect(pendingLink) {
        val link = pendingLink ?: return@LaunchedEffect
        openingLink = true
        try {
            GymStore.openLink(link)
        } finally {
            openingLink = false
        }
    }

    // Re-runs when the coach workouts version changes or the preference flips. Turning the
    // preference off does nothing here.
    LaunchedEffect(gymState.publishedLoadCount, autoAddCoachWorkouts) {
        if (autoAddCoachWorkouts) GymCoachWorkoutAutoAdd.run()
    }

    // One key per inbox and taken-back entry: id, revision (1 when null), deleted flag and whether
    // it was imported. For example, workout w1 with no revision, not deleted and not imported
    // gives "w1:1:false:false". The dismissed ids are sorted, so their order does not change the
    // list, and syncInbox runs only when one of these facts changes rather than on every state
    // emission.
    val inboxKeys = (gymState.inbox + gymState.takenBack).map {
        val pub = it.workout
        val revision = pub.revision ?: 1
        "${pub.id}:$revision:${pub.isDeleted}:${it.importedAtRaw != null}"
    } + gymState.withheldWorkoutIds.sorted()
    LaunchedEffect(inboxKeys) { AssignedWorkoutSync.sync() }

    LaunchedEffect(Unit) { GymClassPrompt.observe() }

    // A tapped push notification (published by MainActivity) opens its gym screen. Collected, not
    // keyed on the tap: routing clears the tap before it waits for the restore.
    @Suppress("UNCHECKED_CAST")
    val tapped = (PushIntentHandler.pushState as kotlinx.coroutines.flow.StateFlow<Tap?>).collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { androidx.compose.runtime.snapshotFlow { tapped.value }.collect { routeTappedTarget(tapped) } }

    DisposableEffect(Unit) {
        onDispose { }
    }

    GymStateEffects(gymState)

    val brand by GymBrands.pending.collectAsStateWithLifecycle()
    brand?.let { change ->
        ThemeChangeDialog(change)
    }

    // Ask once which RX weights to suggest while the gym profile has none set.
    val askedState by AppContainer.prefs.booleanFlow("rxGenderAsked", false).collectAsStateWithLifecycle()
    val genderState by com.ralnodor.app.data.model.RxWeights.genderFlow()
        .collectAsStateWithLifecycle()
    // A profile exists only while the store's state is a ReadyState.
    val profile = gymState.profile
    val readyForPrompt = profile != null && profile.rxGender == null
    // When the user already has a local gender choice and the profile has none, the choice is
    // pushed to the profile instead of asking.
    LaunchedEffect(readyForPrompt, genderState) {
        val gender = genderState
        if (readyForPrompt && gender != null) GymStore.syncRxGender(gender)
    }

    // The sheet shows only if the profile lacks a value, no local choice exists, the prompt was
    // never answered and no password reset is in progress. Any answer marks it as asked, including
    // null from Not now or a dismiss, so it appears once. The save runs on AppContainer.mainScope
    // so it outlives the sheet.
    if (readyForPrompt && genderState == null && !askedState && !gymState.isSettingNewPassword) {
        RxGenderPromptSheet { answer ->
            AppContainer.prefs.setBoolean("rxGenderAsked", true)
            answer?.let { g -> AppContainer.mainScope.launch { GymStore.setRxGender(g) } }
        }
    }

    // Verification can't be skipped while a new password is being set.
    if (gymState.isSettingNewPassword) {
        com.ralnodor.app.feature.gym.screens.PasswordChangeSheet(
            isReset = true,
            onClose = {},
        )
    }

    // Visible while any GymProgress work runs, a new password is being set or a link is opening.
    // Its dismiss callback only clears openingLink.
    if (GymProgress.running.count() > 0 || gymState.isSettingNewPassword || openingLink) {
        InfoDialog(
            gymState.infoTitle,
            gymState.infoMessage,
            gymState.infoDetail,
            { openingLink = false },
            GymProgress.error.value ?: "Something went wrong",
            false,
        )
    }
}

@Composable
internal fun RxGenderOption(
    gender: RxGender,
    caption: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalWodColors.current
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // The option shrinks to 97% while pressed and springs back over 120 ms. This replaces the
    // ripple, which is turned off by indication = null below.
    val scale by animateFloatAsState(if (pressed) 0.97f else 1.0f, tween(120), label = "press")
    val fill by animateColorAsState(if (selected) colors.primary else colors.surface, tween(150), label = "fill")
    // A selected option is outlined only by its fill, so the border fades to transparent.
    val border by animateColorAsState(if (selected) Color.Transparent else colors.outline, tween(150), label = "border")
    val titleColor by animateColorAsState(if (selected) colors.onPrimary else colors.textPrimary, tween(150), label = "title")
    val captionColor by animateColorAsState(
        if (selected) colors.onPrimary.copy(alpha = 0.75f) else colors.textSecondary,
        tween(150),
        label = "caption",
    )
    val shape = WodShapes.card

    Column(
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(shape)
            .background(fill)
            .border(1.dp, border, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .semantics(mergeDescendants = true) { contentDescription = "${gender.label}. $caption" }
            .padding(Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        // Semantics are cleared on both texts so a screen reader does not announce them a second
        // time after the merged description.
        Text(
            gender.label,
            Modifier.clearAndSetSemantics { },
            color = titleColor,
            style = WodType.label.withWeight(FontWeight.Bold),
        )
        Text(
            caption,
            Modifier.clearAndSetSemantics { },
            color = captionColor,
            style = WodType.caption.withWeight(FontWeight.Medium),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RxGenderPromptSheet(onAnswer: (RxGender?) -> Unit) {
    // Skipping the partial state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Set before the hide animation starts, so a dismiss that follows a real answer does not also
    // report null.
    var answered by remember { mutableStateOf(false) }
    ModalSheet(
        onDismiss = { if (!answered) onAnswer(null) },
        sheetState = sheetState,
    ) {
        RxWeightsPrompt(
            onAnswer = { answer ->
                answered = true
                scope.launch {
                    // The sheet finishes hiding before the answer goes out, so it slides away
                    // before the caller stops showing it.
                    sheetState.hide()
                    onAnswer(answer)
                }
            },
        )
    }
}

/**
 * The one-time RX weights question.
 */
@Composable
internal fun RxWeightsPrompt(
    onAnswer: (RxGender?) -> Unit,
    selected: RxGender? = null,
) {
    val colors = LocalWodColors.current
    val scope = rememberCoroutineScope()
    // Once an option is picked, every option is disabled (enabled = picked == null), so a second
    // tap cannot send another answer.
    var picked by remember { mutableStateOf<RxGender?>(null) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.xl)
            .padding(top = Spacing.lg, bottom = Spacing.sm),
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text(
                "RX WEIGHTS",
                color = colors.accent,
                style = WodType.overline.withWeight(FontWeight.SemiBold).copy(letterSpacing = 1.2.sp),
            )
            Text(
                "Which weights should we suggest?",
                Modifier.semantics { heading() },
                color = colors.textPrimary,
                style = WodType.title.withWeight(FontWeight.Bold),
            )
            Text(
                "Hero WODs and coaches often write a men's and a women's weight. We'll suggest yours. You can change it in Settings.",
                color = colors.textSecondary,
                style = WodType.body,
            )
        }
        RxOptionRow {
            RxGender.entries.forEach { option ->
                RxGenderOption(
                    gender = option,
                    caption = option.label,
                    selected = picked == option,
                    enabled = picked == null,
                    onClick = {
                        picked = option
                        scope.launch { onAnswer(option) }
                    },
                )
            }
        }
        // Not now answers null directly. In RxGenderPromptSheet that still sets answered and hides
        // the sheet first.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .softClickable { onAnswer(null) },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "Not now",
                color = colors.textSecondary,
                style = WodType.body.withWeight(FontWeight.Medium),
            )
        }
    }
}

@Composable
internal fun RxOptionRow(content: @Composable () -> Unit) {
    val spacing = Spacing.md
    // Lays the options out side by side at equal widths, `spacing` apart.
    val measurePolicy = remember(spacing) {
        // Example: with maxWidth 1000 px, a gap of 24 px and two options, each is (1000 - 24) / 2
        // = 488 px wide, placed at x = 0 and x = 512. Integer division leaves any leftover pixel
        // at the end. With no children, the width and height are both 0. coerceAtLeast keeps the
        // width from going negative when the gaps are wider than the row.
        MeasurePolicy { measurables, constraints ->
            val gap = spacing.roundToPx()
            val count = measurables.size
            val itemWidth = if (count == 0) {
                0
            } else {
                ((constraints.maxWidth - gap * (count - 1)) / count).coerceAtLeast(0)
            }
            val placeables = measurables.map {
                // minHeight 0 lets each option take its own height. The row is as tall as the
                // tallest option, and shorter ones are not stretched.
                it.measure(constraints.copy(minWidth = itemWidth, maxWidth = itemWidth, minHeight = 0))
            }
            val height = placeables.maxOfOrNull { it.height } ?: 0
            layout(constraints.maxWidth, height) {
                var x = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width + gap
                }
            }
        }
    }
    Layout(content = content, modifier = Modifier.fillMaxWidth(), measurePolicy = measurePolicy)
}

/**
 * GymHooks is installed every time the graph is built, before the destinations are declared. Each
 * type-safe route maps to its screen, which receives the same NavController.
 * Routes GymNavDestination knows go through it, so their screens sit behind the gym's hosting gate.
 */
internal fun NavGraphBuilder.addGymRoutes(nav: NavHostController) {
    GymHooks.install()
    composable<GymHome> { GymHomeScreen(nav) }
    composable<AccountSignIn> { AccountSignInScreen(nav) }
    composable<MemberGuide> { GymNavDestination(nav, 25)(this, it) }
    composable<GymRosterRoute> { GymNavDestination(nav, 26)(this, it) }
    composable<GymPastMembersRoute> { GymNavDestination(nav, 27)(this, it) }
    composable<GymMemberDetailRoute> { GymNavDestination(nav, 28)(this, it) }
    composable<GymAnnouncementsRoute> { GymNavDestination(nav, 29)(this, it) }
    composable<GymAnnouncementDetailRoute> { GymRouteComposable(nav, 0).invoke(this, it, currentComposer, 0) }
    composable<GymAnnouncementRequestsRoute> { GymRouteComposable(nav, 1).invoke(this, it, currentComposer, 0) }
    composable<GymInboxRoute> { GymNavDestination(nav, 0)(this, it) }
    composable<GymDuesRoute> { GymNavDestination(nav, 1)(this, it) }
    composable<GymMembershipRoute> { GymNavDestination(nav, 2)(this, it) }
    composable<GymCheckInRoute> { GymNavDestination(nav, 3)(this, it) }
    composable<GymCheckInsRoute> { GymNavDestination(nav, 4)(this, it) }
    composable<GymExpiringRoute> { GymNavDestination(nav, 5)(this, it) }
    composable<GymPaymentsRoute> { GymNavDestination(nav, 6)(this, it) }
    composable<GymCollectionsRoute> { GymNavDestination(nav, 7)(this, it) }
    composable<GymCollectionRoute> { GymNavDestination(nav, 8)(this, it) }
    composable<GymScheduleRoute> { GymNavDestination(nav, 9)(this, it) }
    composable<GymClassRosterRoute> { GymNavDestination(nav, 11)(this, it) }
    composable<GymShiftsRoute> { GymNavDestination(nav, 12)(this, it) }
    composable<GymMeasurementsRoute> { GymNavDestination(nav, 13)(this, it) }
    composable<GymSellRoute> { GymNavDestination(nav, 14)(this, it) }
    composable<GymGuestsRoute> { GymNavDestination(nav, 15)(this, it) }
    composable<GymAddGuestRoute> { GymNavDestination(nav, 16)(this, it) }
    composable<GymReceiptRoute> { GymNavDestination(nav, 17)(this, it) }
    composable<GymMyReceiptsRoute> { GymNavDestination(nav, 18)(this, it) }
    composable<GymRemoveMembersRoute> { GymNavDestination(nav, 19)(this, it) }
    composable<GymAccountSettingsRoute> { GymNavDestination(nav, 20)(this, it) }
    composable<GymSettingsDetail> { GymNavDestination(nav, 22)(this, it) }
    composable<GymBrandingRoute> { GymNavDestination(nav, 23)(this, it) }
    composable<GymSendWorkout> { GymNavDestination(nav, 24)(this, it) }
}

/**
 * Opens a signed waiver in the in-app viewer through the [SignedWaiver] route, and
 * falls back to another way of opening the PDF when navigating there fails.
 */
internal fun openSignedWaiver(nav: NavController, context: Context, signature: GymWaiverSignature) {
    // A signature without a stored PDF path does nothing.
    val imported = signature.pdfPath ?: return

    val signedAt = signature.signedAt.atZone(ZoneId.systemDefault())
    // Removing the dots strips the abbreviation dots that some locales add to short month names.
    // The time then follows the device's short localized format.
    val date = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
        .format(signedAt)
        .replace(".", "")
    val time = signedAt.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    // This stamp is passed to the viewer together with the path and the document title.
    val stamp = "Signed $date at $time by ${signature.signedName}"

    // navigate can throw, and runCatching turns that into the fallback path. The fallback is
    // launched on AppContainer.mainScope because this function does not suspend.
    runCatching { nav.navigate(SignedWaiver(imported, signature.documentTitle, stamp)) }
        .onFailure {
            AppContainer.mainScope.launch {
                openSignedWaiver(imported, context)
            }
        }
}
