/*
 * Builds composable bottom-sheet content for the session flow. sessionFlowSheetContent draws the
 * screen selected by sessionScreen and lays MetricDetailScreen over it while a performance is
 * selected and PrsSessionStore reports an account id; sessionPlanSheetContent only wraps
 * SessionPlanDetails. SessionSheetContent is a three-argument function whose constructor fixes
 * branch and the runtime types held in its loosely typed fields. Its invoke casts each field back
 * to the type its branch expects and draws either a session's share and options buttons or the
 * block score form. Callbacks are rebuilt only when their captured inputs report a change or
 * nothing is stored yet.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.*
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.ui.MetricDetailScreen
import com.ralnodor.app.feature.prs.ui.sheetContentModifier
import com.ralnodor.app.feature.program.exercises.StateSetter
import com.ralnodor.app.feature.program.ui.WaiverFormState as ProgramActionCallback
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.gym.collections.ButtonsContent
import com.ralnodor.app.feature.gym.checkin.CheckInDispatcher
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.HapticHelper
import com.ralnodor.app.feature.social.StateUpdater
import com.ralnodor.app.feature.social.ui.MultiAction
import com.ralnodor.app.feature.social.ui.ScoreboardLabelFormatter
import com.ralnodor.app.feature.social.ui.LabeledTextField
import com.ralnodor.app.feature.social.ui.groupTitle
import com.ralnodor.app.ui.components.AppComponents
import composeutil.ComposerHelpers
import coreicons.CoreIcons
import icons.AppIcons
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

// Sheet content of the session flow: the current session screen, covered by the
// performance detail while one is selected.
fun sessionFlowSheetContent(
    selectedPerformanceId: MutableState<String?>,
    sessionScreen: MutableState<SessionUiMarker>,
    onEvent: (String) -> Unit,
    isSummary: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = sheetContentModifier()) {
        // collectAsState subscribes to the store, so a change of myId recomposes this content.
        // While myId is null the detail stays hidden even with a performance selected.
        val accountId = PrsSessionStore.state.collectAsState().value.myId
        val selectedId = selectedPerformanceId.value
        // Example: selectedId "run-1" with a null accountId gives false, so no overlay is drawn
        // and the screen keeps its accessibility tree.
        val showDetail = selectedId != null && accountId != null
        Box(
            modifier = Modifier.fillMaxSize().then(
                // The screen underneath is hidden from accessibility while the detail covers it.
                if (showDetail) Modifier.clearAndSetSemantics {} else Modifier,
            ),
        ) {
            // The callbacks below are wrapped in remember. Those keyed on sessionScreen and screen
            // are rebuilt when a new screen value arrives, so they capture the current id. Keyless
            // ones are created once for this call site.
            when (val screen = sessionScreen.value) {
                // The setter is rebuilt only if a different sessionScreen state object is passed;
                // the flow action is built once.
                SessionListScreen -> SessionList(
                    remember(sessionScreen) { StateSetter(sessionScreen as MutableState<Any?>, 13) },
                    remember { SessionFlowAction(1) },
                )
                is RunningSessionState -> SessionPlanEditor(
                    screen.id,
                    remember(sessionScreen, screen) { ProgramActionCallback(5, screen, sessionScreen) },
                    remember { SessionFlowAction(2) },
                    onEvent,
                )
                is SummaryId -> SessionRunner(
                    screen.id,
                    true,
                    remember { SessionFlowAction(3) },
                    remember(sessionScreen, screen) { ProgramActionCallback(6, screen, sessionScreen) },
                    remember { StateSetter(selectedPerformanceId as MutableState<Any?>, 14) },
                    null,
                )
                // The loading screen receives only a flow action, remembered once without keys
                // like the others.
                SessionLoadingScreen -> SessionLoading(remember { SessionFlowAction(4) })
            }
        }
        // This repeats the showDetail test. The two must stay identical, or the overlay could
        // appear while the screen beneath still exposes its semantics, or the reverse.
        if (selectedId != null && accountId != null) {
            // An empty tap handler makes this overlay take taps, so touches on the detail do not
            // reach the session screen drawn beneath it.
            Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures {} }) {
                // The close callback is remembered without keys. It therefore stays bound to the
                // selectedPerformanceId state seen on first composition, even if a different state
                // object is passed later.
                MetricDetailScreen(
                    accountId,
                    selectedId,
                    remember { SessionStateSetter(selectedPerformanceId, 4) as () -> Unit },
                    if (isSummary) "Summary" else "Session",
                )
            }
        }
    }
}

// Sheet content showing a single session plan.
fun sessionPlanSheetContent(
    plan: PerformanceSessionPlan,
    isSummary: Boolean,
    onAction: (PerformanceSessionPlan) -> Unit,
    onClose: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = sheetContentModifier()) {
        // Nothing is added here beyond the shared sheet modifier; plan, isSummary and both
        // callbacks go to SessionPlanDetails unchanged.
        SessionPlanDetails(plan, isSummary, onAction, onClose)
    }
}

// Branch 0 renders the session nav bar actions, branch 1 the body of the block score sheet.
class SessionSheetContent : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The first constructor sets 0 and the second sets 1. invoke sends every value other than 0
     * down the block score path.
     */
    @JvmField val branch: Int
    /**
     * Branch 0 forwards it to ButtonsContent. Branch 1 wires it to the header's Cancel and also
     * captures it in the save and remove callbacks.
     */
    @JvmField val onCancel: Function0<Unit>
    /**
     * The meaning of each field depends on branch. In branch 1, session is a BlockScore?, entries
     * the save callback, unit a BlockScoreKind, menuOpenState the second text field and
     * titleOrScoreState a plain String. In branch 0, existingScore and titleOrScoreState are MutableState
     * states passed on to the menu.
     */
    @JvmField val session: Any?
    @JvmField val entries: Any?
    @JvmField val unit: Enum<*>
    /**
     * Holds a HapticHelper in branch 0 and a FocusRequester in branch 1. Each branch casts it to
     * its own type, so a value of the other type throws ClassCastException.
     */
    @JvmField val focusRequester: Any?
    @JvmField val palette: AppColors
    /**
     * In branch 1 it holds the text of the first score field for every kind, whatever that field's
     * label. In branch 0 it is handed to CheckInDispatcher along with the share inputs.
     */
    @JvmField val minutesState: MutableState<Any?>
    /**
     * Read through unchecked casts: Boolean in branch 0 (menu open) and String in branch 1. It
     * must hold the matching type before the first composition.
     */
    @JvmField val menuOpenState: MutableState<Any?>
    /**
     * Branch 1 reads it as the String picked in the lb/kg selector; branch 0 only forwards it to
     * ButtonsContent.
     */
    @JvmField val unitState: MutableState<Any?>
    /**
     * Branch 1 reads it as a Boolean, where true means Scaled and false means Rx; branch 0 only
     * forwards it.
     */
    @JvmField val scaledState: MutableState<Any?>
    /**
     * In branch 1, a non-null BlockScore makes Remove Score appear. In branch 0, it is a
     * MutableState cast back for ButtonsContent.
     */
    @JvmField val existingScore: Any?
    @JvmField val titleOrScoreState: Any?

    constructor(
        session: PerformanceSession?,
        entries: List<*>,
        unit: PerformanceUnitSystem,
        haptic: HapticHelper,
        minutesState: MutableState<Any?>,
        palette: AppColors,
        menuOpenState: MutableState<Any?>,
        onCancel: Function0<Unit>,
        unitState: MutableState<Any?>,
        scaledState: MutableState<Any?>,
        existingScore: MutableState<Any?>,
        titleOrScoreState: MutableState<Any?>,
    ) {
        // Every field is assigned once here, and branch 0 depends on the exact types this
        // constructor stores.
        this.branch = 0
        this.session = session
        this.entries = entries
        this.unit = unit
        // haptic is stored in focusRequester; branch 0 casts it back to HapticHelper for the share
        // action and the options menu.
        this.focusRequester = haptic
        this.minutesState = minutesState
        this.palette = palette
        this.menuOpenState = menuOpenState
        this.onCancel = onCancel
        this.unitState = unitState
        this.scaledState = scaledState
        this.existingScore = existingScore
        this.titleOrScoreState = titleOrScoreState
    }

    /**
     * In this constructor, session and existingScore are both BlockScore?. session enables Save
     * and is captured by the save action, while existingScore alone decides whether Remove Score
     * is shown. The parameter order differs from the first constructor, so pass arguments by name
     * or check each type.
     */
    constructor(
        onCancel: Function0<Unit>,
        session: BlockScore?,
        entries: Function1<*, Unit>,
        unit: BlockScoreKind,
        minutesState: MutableState<Any?>,
        focusRequester: androidx.compose.ui.focus.FocusRequester,
        palette: AppColors,
        existingScore: BlockScore?,
        titleOrScoreState: String,
        menuOpenState: MutableState<Any?>,
        unitState: MutableState<Any?>,
        scaledState: MutableState<Any?>,
    ) {
        this.branch = 1
        this.onCancel = onCancel
        this.session = session
        this.entries = entries
        this.unit = unit
        this.minutesState = minutesState
        // Here it is a real FocusRequester, attached only to the first field of whichever layout
        // the kind selects.
        this.focusRequester = focusRequester
        this.palette = palette
        this.existingScore = existingScore
        this.titleOrScoreState = titleOrScoreState
        this.menuOpenState = menuOpenState
        this.unitState = unitState
        this.scaledState = scaledState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Unit {
        // Neither path reads arg0. arg1 must be the composer, and arg2 may be any Number, which is
        // converted with toInt.
        when (branch) {
        0 -> {
            val composer = arg1 as androidx.compose.runtime.i
            val changed = (arg2 as Number).toInt()
            // When both the bit test and D() hold, only Q() is called and nothing else in this
            // branch runs.
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                val composerImpl = composer as androidx.compose.runtime.m_2
                // This W is matched by the q(false) after the share block, which runs whether or
                // not session is null. Keep such pairs on every path when editing.
                composerImpl.W(-1182236069)
                val currentSession = session as PerformanceSession?
                val empty = androidx.compose.runtime.Composer.Empty
                if (currentSession != null) {
                    // A null session skips both the share and options buttons. An empty
                    // summary.results hides only the share button; the options button below still
                    // appears.
                    val summary = PerformanceSessionSummary(currentSession, entries as List<com.ralnodor.app.feature.prs.model.PerformanceEntry>, unit as PerformanceUnitSystem)
                    if (!summary.results.isEmpty() && io.ktor.util.pipeline.i.b != null) {
                        val shareIcon = AppIcons.share()
                        composerImpl.W(-1182226708)
                        // invalid ORs the checks on the helper, session, summary and unit. When
                        // any of them is true, or the stored value is Composer.Empty, a new
                        // CheckInDispatcher of kind 6 is built and stored through g0, so the share
                        // action captures the current inputs.
                        val invalid = composerImpl.g(focusRequester as HapticHelper) or
                            composerImpl.i(session as PerformanceSession?) or
                            composerImpl.i(summary) or
                            composerImpl.g(unit as PerformanceUnitSystem)
                        val haptic = focusRequester as HapticHelper
                        val sharedSession = session as PerformanceSession?
                        val unitSystem = unit as PerformanceUnitSystem
                        // In branch 0, minutesState serves the share flow: CheckInDispatcher
                        // captures it, and it is not shown as a text field.
                        val shareState = minutesState
                        var onShare = composerImpl.M()
                        if (invalid || onShare === empty) {
                            onShare = CheckInDispatcher(haptic, sharedSession, summary, unitSystem, shareState, 6)
                            composerImpl.g0(onShare)
                        }
                        val shareAction = onShare as Function0<Unit>
                        composerImpl.q(false)
                        // The share button uses the remembered action, so a tap runs the
                        // CheckInDispatcher built for the latest session, summary and unit.
                        AppComponents.iconButton(shareIcon, "Share", shareAction, null, 0L, 20f, false, composerImpl, 196656, 88)
                    }
                }
                composerImpl.q(false)
                val menuSession = session as PerformanceSession?
                if (menuSession != null) {
                    val colors = palette
                    val menuOpen = menuOpenState
                    val haptic = focusRequester as HapticHelper
                    val onCancelAction = onCancel
                    val sessionEntries = entries as List<*>
                    val units = unitState
                    val scaled = scaledState
                    // These casts hold only for values from the first constructor, which stores
                    // MutableState objects in both fields.
                    val existing = existingScore as MutableState<Any?>
                    val titleOrScore = titleOrScoreState as MutableState<Any?>
                    val boxModifier = androidx.compose.ui.m_2.a
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val materializedBox = androidx.compose.ui.a_2.d(composerImpl, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // If O is true, a new node comes from nodeFactory through m; otherwise j0 is
                    // called. Either way, the measure policy, locals and modifier are then written
                    // in that order, and this sequence repeats for every nested layout below.
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composerImpl, boxLocals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // updateKeyHash runs only when O is true or the value from M differs from the
                    // captured key hash.
                    if (composerImpl.O || composerImpl.M() != boxKeyHash) {
                        ComposerHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, materializedBox, androidx.compose.ui.node.g_2.d)
                    val optionsIcon = CoreIcons.moreOptions()
                    composerImpl.W(-2101953199)
                    var openMenu = composerImpl.M()
                    // Unlike the share action, this value is checked only against Composer.Empty.
                    // The SessionStateSetter built on first composition therefore keeps the first
                    // menuOpen state even if another is passed later, and closeMenu works the same
                    // way.
                    if (openMenu === empty) {
                        openMenu = SessionStateSetter(menuOpen, 16)
                        composerImpl.g0(openMenu)
                    }
                    val openMenuAction = openMenu as Function0<Unit>
                    composerImpl.q(false)
                    AppComponents.iconButton(optionsIcon, "Session options", openMenuAction, null, 0L, 0.0f, false, composerImpl, 432, 120)
                    // Unchecked cast: menuOpenState must already hold a Boolean here, not the
                    // String that branch 1 expects.
                    val expanded = menuOpen.value as Boolean
                    composerImpl.W(-2101951278)
                    var closeMenu = composerImpl.M()
                    if (closeMenu === empty) {
                        closeMenu = SessionStateSetter(menuOpen, 17)
                        composerImpl.g0(closeMenu)
                    }
                    val closeMenuAction = closeMenu as Function0<Unit>
                    composerImpl.q(false)
                    // ButtonsContent receives every state and callback of branch 0, so the score,
                    // title, unit and scaled states reach the options menu only through here.
                    val menuContent = androidx.compose.runtime.internal.f_2.c(
                        120316983,
                        ButtonsContent(menuSession, haptic, onCancelAction, sessionEntries, colors, menuOpen, units, scaled, existing, titleOrScore),
                        composerImpl,
                    )
                    // expanded is read from menuOpen during composition, so a write to that state
                    // recomposes this block with the new flag.
                    androidx.compose.material3.f_2.a(expanded, closeMenuAction, null, 0L, null, null, null, colors.menuBackground, 0.0f, 0.0f, null, menuContent, composerImpl, 48, 48, 1916)
                    // q(true) closes the options box opened by a0 above.
                    composerImpl.q(true)
                }
            }
            return Unit
        }
        else -> {
            val composer = arg1 as androidx.compose.runtime.i
            val changed = (arg2 as Number).toInt()
            // Same early exit as branch 0.
            if ((0x11 and changed) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                val composerImpl = composer as androidx.compose.runtime.m_2
                // Matched by the q(false) after the save callback is resolved.
                composerImpl.W(-642288341)
                val score = session as BlockScore?
                val scoreChanged = composerImpl.i(score)
                val onSave = entries as Function1<*, Unit>
                // saveInvalid is true when i(score), g(onSave) or g(onCancelAction) returns true.
                // MultiAction is then rebuilt, so it holds the current score rather than one from
                // an earlier composition.
                val invalid = scoreChanged or composerImpl.g(onSave)
                val onCancelAction = onCancel
                val saveInvalid = invalid or composerImpl.g(onCancelAction)
                var saveCallback = composerImpl.M()
                val empty = androidx.compose.runtime.Composer.Empty
                if (saveInvalid || saveCallback === empty) {
                    saveCallback = MultiAction(score, onSave, onCancelAction, 4)
                    composerImpl.g0(saveCallback)
                }
                val saveAction = saveCallback as Function0<Unit>
                composerImpl.q(false)
                // Save is enabled only while session is non-null, so the header shows it disabled
                // for a null score.
                val canSave = score != null
                AppComponents.sheetHeader("", null, "Cancel", onCancel, "Save", saveAction, canSave, composerImpl, 24966, 2)
                val modifier = androidx.compose.ui.m_2.a
                val scrollModifier = androidx.compose.foundation.d_2.s(
                    m0_2.f(modifier, 1.0f),
                    androidx.compose.foundation.d_2.p(composerImpl),
                    false,
                    14,
                )
                // Dimens.sheetPadding is used twice, on the modifier and as the spacing
                // arrangement between children, so changing it moves both.
                val sheetPadding = Dimens.sheetPadding
                val paddedModifier = androidx.compose.foundation.layout.c_2.t(scrollModifier, sheetPadding)
                val sheetArrangement = androidx.compose.foundation.layout.h.g(sheetPadding)
                val start = androidx.compose.ui.Alignment.Start
                val sheetPolicy = androidx.compose.foundation.layout.q_2.a(sheetArrangement, start, composerImpl, 0)
                val sheetKeyHash = composerImpl.P
                val sheetLocals = composerImpl.n()
                val materializedSheet = androidx.compose.ui.a_2.d(composerImpl, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.O(composerImpl, sheetPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.O(composerImpl, sheetLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != sheetKeyHash) {
                    ComposerHelpers.updateKeyHash(sheetKeyHash, composerImpl, sheetKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.O(composerImpl, materializedSheet, setModifier)
                // A nested layout spaced by Dimens.headerSpacing groups the section title, the
                // titleOrScoreState text and the description; the q(true) after the description
                // closes it.
                val headerPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h.g(Dimens.headerSpacing),
                    start,
                    composerImpl,
                    0,
                )
                val headerKeyHash = composerImpl.P
                val headerLocals = composerImpl.n()
                val materializedHeader = androidx.compose.ui.a_2.d(composerImpl, modifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, headerPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, headerLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != headerKeyHash) {
                    ComposerHelpers.updateKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, materializedHeader, setModifier)
                val kind = unit as BlockScoreKind
                // The section heading is the kind's title; the titleOrScoreState line that follows
                // uses the title style at weight W800.
                AppComponents.sectionTitle(0, 6, 0L, composerImpl, null, kind.title)
                val headlineStyle = TypeScale.headline
                val titleStyle = FontStyles.withWeight(TypeScale.title, androidx.compose.ui.text.font.FontWeight.W800)
                val colors = palette
                val titleColor = colors.textPrimary
                // titleOrScoreState must be a String in this branch. The first constructor stores
                // an MutableState here, which only branch 0 reads.
                O0_2.b(titleOrScoreState as String, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65530)
                // Exhaustive over BlockScoreKind by value, so a new enum value makes this when
                // fail to compile until it gets a description.
                val description = when (kind) {
                    BlockScoreKind.Time -> "How long it took you, start to finish."
                    BlockScoreKind.RoundsReps -> "Full rounds, then the reps you got into the next one."
                    BlockScoreKind.Reps -> "Your total reps."
                    BlockScoreKind.Load -> "All the weight you lifted, added up."
                }
                val descriptionStyle = TypeScale.body
                O0_2.b(description, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composerImpl, 0, 0, 65530)
                composerImpl.q(true)
                // The field layout is chosen by ordinal, so it depends on the order in which
                // BlockScoreKind declares its values. The description above and the Time check
                // below compare by value instead.
                val ordinal = kind.ordinal
                val rowScope = k0_2.a
                // With Alignment.Bottom, the fields in each row line up on their bottom edge.
                val centerVertically = androidx.compose.ui.Alignment.Bottom
                // minutes and secondsState hold the first and second field text for every kind.
                // Rounds and reps reuse them, so switching kind keeps any text already typed.
                val minutes = minutesState
                val secondsState = menuOpenState
                val focus = focusRequester as androidx.compose.ui.focus.FocusRequester
                when (ordinal) {
                    0 -> {
                        composerImpl.W(1646988830)
                        // Rows space their fields by Dimens.fieldSpacing and repeat the node setup
                        // used for the outer layouts.
                        val rowPolicy = h0_2.b(androidx.compose.foundation.layout.h.g(Dimens.fieldSpacing), centerVertically, composerImpl, 48)
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val materializedRow = androidx.compose.ui.a_2.d(composerImpl, modifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            ComposerHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materializedRow, setModifier)
                        // Unchecked cast: in branch 1, minutesState must hold a String.
                        val minutesValue = minutes.value as String
                        composerImpl.W(-688754865)
                        val minutesChanged = composerImpl.g(minutes)
                        var onMinutes = composerImpl.M()
                        // Rebuilt whenever g(minutes) reports a change, so the StateUpdater is
                        // constructed with the state currently passed in. The other field
                        // callbacks follow the same rule.
                        if (minutesChanged || onMinutes === empty) {
                            onMinutes = StateUpdater(minutes, 23)
                            composerImpl.g0(onMinutes)
                        }
                        val onMinutesChange = onMinutes as Function1<String, Unit>
                        composerImpl.q(false)
                        // Only the first field of each layout gets a_2.e with focusRequester, so a
                        // focus request lands on Minutes, Rounds, Reps or Total weight.
                        LabeledTextField("Minutes", minutesValue, onMinutesChange, androidx.compose.ui.focus.a_2.e(rowScope.a(modifier, true), focus), false, composerImpl, 6, 16)
                        groupTitle(":", composerImpl, 6)
                        val secondsValue = secondsState.value as String
                        composerImpl.W(-688750224)
                        val secondsChanged = composerImpl.g(secondsState)
                        var onSeconds = composerImpl.M()
                        if (secondsChanged || onSeconds === empty) {
                            onSeconds = StateUpdater(secondsState, 24)
                            composerImpl.g0(onSeconds)
                        }
                        val onSecondsChange = onSeconds as Function1<String, Unit>
                        composerImpl.q(false)
                        LabeledTextField("Seconds", secondsValue, onSecondsChange, rowScope.a(modifier, true), false, composerImpl, 6, 16)
                        // q(true) closes the row opened by a0, then q(false) matches the W that
                        // opened this case. The other cases with a row end the same way.
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    1 -> {
                        composerImpl.W(1647385506)
                        val rowPolicy = h0_2.b(androidx.compose.foundation.layout.h.g(Dimens.fieldSpacing), centerVertically, composerImpl, 48)
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val materializedRow = androidx.compose.ui.a_2.d(composerImpl, modifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            ComposerHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materializedRow, setModifier)
                        // Rounds case: the same row layout as Time, with a plus sign instead of a
                        // colon between the fields.
                        val roundsValue = minutes.value as String
                        composerImpl.W(-688742097)
                        val roundsChanged = composerImpl.g(minutes)
                        var onRounds = composerImpl.M()
                        if (roundsChanged || onRounds === empty) {
                            onRounds = StateUpdater(minutes, 25)
                            composerImpl.g0(onRounds)
                        }
                        val onRoundsChange = onRounds as Function1<String, Unit>
                        composerImpl.q(false)
                        LabeledTextField("Rounds", roundsValue, onRoundsChange, androidx.compose.ui.focus.a_2.e(rowScope.a(modifier, true), focus), false, composerImpl, 6, 16)
                        groupTitle("+", composerImpl, 6)
                        val repsValue = secondsState.value as String
                        composerImpl.W(-688737552)
                        val repsChanged = composerImpl.g(secondsState)
                        var onReps = composerImpl.M()
                        if (repsChanged || onReps === empty) {
                            onReps = StateUpdater(secondsState, 26)
                            composerImpl.g0(onReps)
                        }
                        val onRepsChange = onReps as Function1<String, Unit>
                        composerImpl.q(false)
                        LabeledTextField("Reps", repsValue, onRepsChange, rowScope.a(modifier, true), false, composerImpl, 6, 16)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    2 -> {
                        composerImpl.W(191701019)
                        // This kind draws one field with no row, so it opens no node and ends with
                        // q(false) alone; secondsState is not shown.
                        val repsValue = minutes.value as String
                        composerImpl.W(191701808)
                        val repsChanged = composerImpl.g(minutes)
                        var onReps = composerImpl.M()
                        if (repsChanged || onReps === empty) {
                            onReps = StateUpdater(minutes, 27)
                            composerImpl.g0(onReps)
                        }
                        val onRepsChange = onReps as Function1<String, Unit>
                        composerImpl.q(false)
                        LabeledTextField("Reps", repsValue, onRepsChange, androidx.compose.ui.focus.a_2.e(m0_2.f(modifier, 1.0f), focus), false, composerImpl, 6, 16)
                        composerImpl.q(false)
                    }
                    3 -> {
                        composerImpl.W(1647907422)
                        val rowPolicy = h0_2.b(androidx.compose.foundation.layout.h.g(Dimens.fieldSpacing), centerVertically, composerImpl, 48)
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val materializedRow = androidx.compose.ui.a_2.d(composerImpl, modifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            ComposerHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materializedRow, setModifier)
                        // Load case: the weight text uses minutesState, and the unit choice comes
                        // from unitState as a String.
                        val weightValue = minutes.value as String
                        composerImpl.W(-688725297)
                        val weightChanged = composerImpl.g(minutes)
                        var onWeight = composerImpl.M()
                        if (weightChanged || onWeight === empty) {
                            onWeight = StateUpdater(minutes, 28)
                            composerImpl.g0(onWeight)
                        }
                        val onWeightChange = onWeight as Function1<String, Unit>
                        composerImpl.q(false)
                        LabeledTextField("Total weight", weightValue, onWeightChange, androidx.compose.ui.focus.a_2.e(rowScope.a(modifier, true), focus), true, composerImpl, 24582, 0)
                        // The choices are fixed. The label function SessionLambdaDispatcher(29)
                        // has no case for 29 and returns its input, so lb maps to lb and kg to kg.
                        val weightUnits = listOf("lb", "kg")
                        val units = unitState
                        val unitValue = units.value as String
                        composerImpl.W(-688717522)
                        val unitChanged = composerImpl.g(units)
                        var onUnit = composerImpl.M()
                        if (unitChanged || onUnit === empty) {
                            onUnit = StateUpdater(units, 29)
                            composerImpl.g0(onUnit)
                        }
                        val onUnitChange = onUnit as Function1<String, Unit>
                        var unitLabel = com.stripe.bbpos.bbdevice.v.h(-688716025, composerImpl, false)
                        if (unitLabel === empty) {
                            // Created only when the stored value is Composer.Empty, since the
                            // dispatcher captures nothing that could change.
                            unitLabel = SessionLambdaDispatcher(29)
                            composerImpl.g0(unitLabel)
                        }
                        val unitLabelOf = unitLabel as Function1<String, String>
                        composerImpl.q(false)
                        AppComponents.segmentedPicker(
                            weightUnits,
                            unitValue,
                            onUnitChange,
                            unitLabelOf,
                            androidx.compose.foundation.layout.c_2.x(m0_2.s(modifier, 120f), 0.0f, 0.0f, 0.0f, 8f, 7),
                            composerImpl,
                            27654,
                            0,
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    else -> throw com.stripe.bbpos.bbdevice.v.r(191675518, composerImpl, false)
                }
                composerImpl.W(191727515)
                if (kind == BlockScoreKind.Time) {
                    // Worked example: " 75 " trims to 75 and shows the caption, while "45" shows
                    // nothing. Text that does not parse counts as 0 and shows nothing either.
                    val seconds = (secondsState.value as String).trim().toIntOrNull()
                    if ((seconds ?: 0) > 59) {
                        val captionStyle = TypeScale.caption
                        O0_2.b("Seconds go up to 59. Put the rest in Minutes.", null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 6, 0, 65530)
                    }
                }
                composerImpl.q(false)
                val scaledPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h.g(Dimens.sectionSpacing),
                    start,
                    composerImpl,
                    0,
                )
                val scaledKeyHash = composerImpl.P
                val scaledLocals = composerImpl.n()
                val materializedScaled = androidx.compose.ui.a_2.d(composerImpl, modifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, scaledPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, scaledLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != scaledKeyHash) {
                    ComposerHelpers.updateKeyHash(scaledKeyHash, composerImpl, scaledKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, materializedScaled, setModifier)
                // false comes first, so the Rx choice precedes Scaled in the list given to
                // segmentedPicker.
                val choices = listOf(false, true)
                val scaled = scaledState
                // Unchecked cast: scaledState must hold a Boolean.
                val scaledValue = scaled.value as Boolean
                composerImpl.W(-688693616)
                val scaledChanged = composerImpl.g(scaled)
                var onScaled = composerImpl.M()
                if (scaledChanged || onScaled === empty) {
                    // Rebuilt when g(scaled) reports a change, so it is constructed with the
                    // current scaledState.
                    onScaled = StateUpdater(scaled, 22)
                    composerImpl.g0(onScaled)
                }
                val onScaledChange = onScaled as Function1<Boolean, Unit>
                var scaledLabel = com.stripe.bbpos.bbdevice.v.h(-688692161, composerImpl, false)
                if (scaledLabel === empty) {
                    // Built once, like the unit label function, since it captures only a constant.
                    scaledLabel = ScoreboardLabelFormatter(0)
                    composerImpl.g0(scaledLabel)
                }
                val scaledLabelOf = scaledLabel as Function1<Boolean, String>
                composerImpl.q(false)
                AppComponents.segmentedPicker(choices, scaledValue, onScaledChange, scaledLabelOf, null, composerImpl, 3078, 16)
                val scaledNote = if (scaled.value as Boolean) "Scaled: you changed the weight or a movement." else "Rx: done as written."
                val captionStyle = TypeScale.caption
                O0_2.b(scaledNote, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 0, 0, 65530)
                composerImpl.q(true)
                composerImpl.W(191753869)
                // Remove Score depends on existingScore alone, while Save depends on session, and
                // the two BlockScore? values can differ.
                if ((existingScore as BlockScore?) != null) {
                    composerImpl.W(191757602)
                    val removeInvalid = composerImpl.g(onSave) or composerImpl.g(onCancelAction)
                    var onRemove = composerImpl.M()
                    if (removeInvalid || onRemove === empty) {
                        // ProgramActionCallback is the import alias of WaiverFormState. This kind
                        // 28 instance captures onSave and onCancelAction and is rebuilt when
                        // either reports a change.
                        onRemove = ProgramActionCallback(onSave, onCancelAction, 28)
                        composerImpl.g0(onRemove)
                    }
                    val removeAction = onRemove as Function0<Unit>
                    composerImpl.q(false)
                    AppComponents.textButton("Remove Score", removeAction, null, false, null, colors.destructive, composerImpl, 6, 28)
                }
                // q(false) matches the W before the existingScore check, and q(true) closes the
                // sheet layout opened after the header.
                composerImpl.q(false)
                composerImpl.q(true)
            }

            return Unit
        }
    }
    }
}
