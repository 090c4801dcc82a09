/*
 * Shows one hero WOD and the actions a user can take on it. HeroWODDetailScreen looks the workout
 * up by slug, works out whether scores can be logged, and passes the add-to-workout, timer, score
 * and sign-up callbacks to HeroWODContent. HeroWODContent lays out the title block, the
 * HeroWODInfo card and the buttons, choosing the last button from the access value it is given.
 * HeroWODInfo measures the movement quantities once per slug so every movement name starts in the
 * same column. The screen owns the remembered flags for the confirm sheet, the failure dialog and
 * the score sheet, and each of these clears its own flag when it closes.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import buttonicons.AddToWorkoutIcon
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.ui.ActionSheet
import com.ralnodor.app.feature.program.ui.SheetAction
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.ui.components.MessageDialog
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.ScreenHeader
import com.ralnodor.app.ui.components.SecondaryButton
import com.ralnodor.app.ui.components.ShimmerRibbon
import com.ralnodor.app.ui.components.SymbolIcon
import com.ralnodor.app.ui.components.cardSurface
import com.ralnodor.app.ui.components.pressable
import com.ralnodor.app.ui.components.rememberSymbolVector
import java.time.LocalDate
import kotlinx.coroutines.launch
import scoreicons.LogScoreIcon
import scoring.ScoreFields
import shared.ScoreLogging
import theme.AppTypography
import theme.LocalAppColors
import theme.NumberFontFamily
import theme.Spacing
import theme.withWeight

/**
 * Hero WOD details with the actions below them.
 *
 * `access` decides the last action:
 *   - CanLog: "Log a Score", and [extraActions] is shown above the buttons;
 *   - SignedOut: "Sign up to track your scores";
 *   - None: nothing.
 */
@Composable
fun HeroWODContent(
    hero: HeroWOD,
    access: HeroScoreAccess,
    onAddToWorkout: () -> Unit,
    onStartTimer: () -> Unit,
    onLogScore: () -> Unit,
    onSignUp: () -> Unit,
    extraActions: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Padding comes after verticalScroll, so it scrolls with the content instead of framing a
    // fixed viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Spacing.lg)
            .padding(top = Spacing.xs, bottom = Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            ShimmerRibbon(hero.kind.label)
            Text(
                text = hero.name,
                color = colors.textPrimary,
                style = AppTypography.title.withWeight(FontWeight.Bold),
            )
            // The honoree row appears only when the WOD names one; otherwise the block ends at the
            // title.
            hero.honoree?.let { honoree ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    SymbolIcon("army.helmet.fill", Modifier.padding(top = 3.dp), colors.accent, size = 13.dp)
                    Text(
                        text = "In honor of $honoree",
                        color = colors.textSecondary,
                        style = AppTypography.subheadline,
                    )
                }
            }
        }
        HeroWODInfo(hero)
        // Extra actions show only for CanLog. For SignedOut or None they are dropped even when a
        // composable is passed.
        if (access == HeroScoreAccess.CanLog && extraActions != null) {
            extraActions()
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            PrimaryButton("Add to Workout", onAddToWorkout, icon = AddToWorkoutIcon)
            SecondaryButton("Start Timer", onStartTimer, icon = rememberSymbolVector("ralnodor.stopwatch"))
            when (access) {
                HeroScoreAccess.CanLog -> {
                    SecondaryButton("Log a Score", onLogScore, icon = LogScoreIcon)
                }
                // Sign-up is a pressable text row with a minimum height of 44 dp rather than a
                // third button.
                HeroScoreAccess.SignedOut -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 44.dp)
                            .pressable(onClick = onSignUp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "Sign up to track your scores",
                            color = colors.accent,
                            style = AppTypography.subheadline.withWeight(FontWeight.Medium),
                        )
                    }
                }
                // With None there is no third control, only the two buttons above.
                HeroScoreAccess.None -> {}
            }
        }
    }
}

/**
 * Screen for one hero WOD, looked up by its slug. Offers adding it to the
 * workout being built, starting a timer, and logging a score.
 */
@Composable
fun HeroWODDetailScreen(nav: NavController, slug: String) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // The hero is remembered per slug, so recomposition does not reload or search again. A new
    // slug repeats both the load and the map lookup.
    val hero = remember(slug) {
        HeroWodRepository.loadHeroes(context)
        HeroWodRepository.heroesBySlug[slug]
    }
    // The State objects are kept as well as the delegated variables because the add-to-workout
    // helpers take the State itself and read or write it outside composition.
    val draftState = WorkoutDraft.workoutFlow.collectAsStateWithLifecycle()
    val draft by draftState
    val signedInState = AppContainer.signedIn.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val addConfirmState = remember { mutableStateOf(false) }
    var showAddConfirm by addConfirmState
    val addFailedState = remember { mutableStateOf(false) }
    var showAddFailed by addFailedState
    var showLogScore by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
        ScreenHeader(onBack = { nav.popBackStack() })
        // The header and back action are drawn before this check, so an unknown slug leaves a
        // screen with only the header.
        if (hero == null) return@Column

        val presenter = ScoreLogging.presenter
        // The revision is collected only when a score presenter exists. Without one there is
        // nothing on screen that depends on stored performances.
        val revisionFlow = if (presenter != null) PerformanceStore.revision else null
        // Reading the value recomposes the screen whenever the store's revision changes.
        val revision = revisionFlow?.collectAsStateWithLifecycle()?.value
        // The status starts at 0. The effect runs again whenever the presenter or the sign-in flag
        // changes, and sets it to -1 unless both a presenter exists and the user is signed in.
        val accountStatus = remember { mutableIntStateOf(0) }
        LaunchedEffect(presenter, signedInState.value) {
            accountStatus.intValue = if (presenter != null && signedInState.value) 0 else -1
        }
        // Every condition must hold for CanLog: the status is at least 0, there is a presenter,
        // the user is signed in and presenter.canLog() returns true. Any failure falls to
        // SignedOut, so this screen never passes None.
        val access = if (accountStatus.intValue >= 0 && presenter != null && signedInState.value && presenter.canLog()) {
            HeroScoreAccess.CanLog
        } else {
            HeroScoreAccess.SignedOut
        }
        val scoreFieldPresenter = ScoreFields.presenter

        // With exercises already in the draft, ask before appending the hero WOD. On success the
        // builder opens; a false result keeps this screen open and raises the failure dialog.
        val onAddToWorkout: () -> Unit = HeroAddToWorkoutClick(draftState, addConfirmState, scope, hero, nav, addFailedState)
        // A new MultiAction is built from the hero and invoked on each tap of Start Timer.
        val onStartTimer: () -> Unit = { com.ralnodor.app.MultiAction(hero, 8)() }
        val onLogScore: () -> Unit = { showLogScore = true }
        // Sign-up navigates to the account sign-in destination and leaves this screen on the back
        // stack.
        val onSignUp: () -> Unit = { nav.navigate(com.ralnodor.app.nav.AccountSignIn) }
        // There is no score field when ScoreFields has no presenter. HeroWODContent also hides it
        // unless access is CanLog.
        val scoreField: (@Composable () -> Unit)? =
            if (scoreFieldPresenter == null) null else { { scoreFieldPresenter.ScoreField(hero) } }

        HeroWODContent(hero, access, onAddToWorkout, onStartTimer, onLogScore, onSignUp, scoreField)

        if (showAddConfirm) {
            // A null draft counts as 0. With 1 item the message reads "the exercise already in
            // it"; with 3 it reads "the 3 exercises already in it".
            val count = draft?.items?.size ?: 0
            // Each SheetAction is reduced to a title and click pair for ActionSheet. Dismissing
            // the sheet only clears the confirm flag.
            ActionSheet(
                title = "Add ${hero.name} to the workout you're building?",
                message = "It goes after the ${if (count == 1) "exercise" else "$count exercises"} already in it.",
                actions = listOf(
                    // Same outcome as a direct add: the builder on success, the failure dialog
                    // on false.
                    SheetAction("Add ${hero.name}", false, HeroAddToWorkoutAction(scope, hero, nav, addFailedState)),
                ).map { it.title to it.onClick },
                onDismiss = { showAddConfirm = false },
            )
        }
        // Confirming and dismissing both just clear the flag. Nothing retries the add.
        if (showAddFailed) {
            MessageDialog(
                title = "Couldn't add ${hero.name}",
                message = "Its exercises aren't in your exercise list yet. Close and reopen Stackfit, then try again.",
                onConfirm = { showAddFailed = false },
                onDismiss = { showAddFailed = false },
            )
        }
        // The flag alone is not enough: the sheet needs a presenter. It logs against the hero's
        // slug and today's date from the system clock, and its close callback clears the flag.
        if (showLogScore && presenter != null) {
            presenter.LogScoreSheet(hero.slug, LocalDate.now(), null) { showLogScore = false }
        }
    }
}

/** Card with the format, the score type, the movements and the notes of a hero WOD. */
@Composable
fun HeroWODInfo(wod: HeroWOD) {
    val colors = LocalAppColors.current
    val quantityStyle = AppTypography.body.withWeight(FontWeight.SemiBold).copy(fontFamily = NumberFontFamily)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Width of the widest quantity, so all movement names start in one column.
    val quantityWidth = remember(wod.slug) {
        val widest = wod.movements.maxOfOrNull { movement ->
            textMeasurer.measure(movement.quantity ?: "", quantityStyle).size.width
        }
        with(density) { (widest ?: 0).toDp() }
    }
    Column(
        modifier = Modifier.fillMaxWidth().cardSurface(),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = wod.formatSummary,
                color = colors.textPrimary,
                style = AppTypography.title3.withWeight(FontWeight.Bold),
            )
            Text(
                text = wod.scoreSummary,
                color = colors.textSecondary,
                style = AppTypography.footnote,
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            for (movement in wod.movements) {
                // When a movement has a part label, it is drawn as a subheading above that
                // movement's row, which groups the movements that follow it.
                movement.part?.let { part ->
                    Text(
                        text = part,
                        modifier = Modifier.padding(top = Spacing.xs),
                        color = colors.textSecondary,
                        style = AppTypography.subheadline.withWeight(FontWeight.SemiBold),
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A missing quantity still takes the full quantity width as empty text, so the
                    // name stays aligned with the rows that have quantities.
                    Text(
                        text = movement.quantity ?: "",
                        modifier = Modifier.width(quantityWidth).alignByBaseline(),
                        color = colors.accent,
                        style = quantityStyle,
                    )
                    // Both cells align by baseline, so the quantity sits on the same text line as
                    // the movement name even though the column can grow with qualifiers.
                    Column(
                        modifier = Modifier.weight(1f).alignByBaseline(),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        Text(
                            text = movement.name,
                            color = colors.textPrimary,
                            style = AppTypography.body.withWeight(FontWeight.Medium),
                        )
                        movement.qualifiers?.let { qualifiers ->
                            Text(
                                text = qualifiers,
                                color = colors.textSecondary,
                                style = AppTypography.footnote,
                            )
                        }
                    }
                }
            }
        }
        // The separator and the notes list appear only when there is at least one display note. An
        // empty list ends the card after the movements.
        val displayNotes = wod.displayNotes
        if (displayNotes.isNotEmpty()) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(colors.separator))
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                for (note in displayNotes) {
                    // Each note is its own row with a bullet in the accent colour, so a note that
                    // wraps stays indented past the bullet.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(text = "\u2022", color = colors.accent, style = AppTypography.subheadline)
                        Text(text = note, color = colors.textPrimary, style = AppTypography.subheadline)
                    }
                }
            }
        }
    }
}
