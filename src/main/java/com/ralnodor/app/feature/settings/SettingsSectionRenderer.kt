/*
 * Renders a set of Compose content blocks for settings, social, timer, plate-calculator and
 * tutorial screens. Each block lives in one branch of a single three-argument function object that
 * switches on `variant`. The four captured fields hold whatever that branch needs, such as state,
 * callbacks and colours, and are cast only when the branch runs, so the pairing of variant and
 * captured values must match. `invoke` receives the call's item or scope, the composer and the
 * changed flags. Most branches test the flags to decide whether to skip drawing. Click and
 * semantics lambdas are kept between passes and rebuilt only when their inputs change.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.d
import app.support.a
import androidx.compose.runtime.*
import actionicons.PlayIcon
import androidx.compose.runtime.MutableState
import com.ralnodor.app.ComposeLambda as AppComposableLambda
import com.ralnodor.app.AppScreens as AppController
import com.ralnodor.app.AppLambdaFunction0
import com.ralnodor.app.AppLambdaFunction1
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.getSection
import com.ralnodor.app.data.model.hasLoad
import com.ralnodor.app.data.model.prescription
import com.ralnodor.app.feature.calendar.ComposeLambda as CalendarCallback
import com.ralnodor.app.feature.calendar.CalendarFunction1Lambda
import com.ralnodor.app.feature.calendar.ArgCaptureLambda as CalendarSemanticsLambda
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.GymActionLambda
import com.ralnodor.app.feature.gym.desk.CounterStepLambda
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.setEditorSheet
import com.ralnodor.app.feature.prs.ui.PlateCalculatorScreenActions as MetricCallbacks
import com.ralnodor.app.feature.social.data.DetailRow
import com.ralnodor.app.feature.social.data.NotificationPrefs
import com.ralnodor.app.feature.social.data.RosterEntry
import com.ralnodor.app.feature.social.ui.ChoiceOption
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.MultiAction
import com.ralnodor.app.feature.social.ui.SocialComposablesKt
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.feature.tools.timer.GymTimerConfig
import com.ralnodor.app.feature.tools.timer.TimerComposables as TimerComposablesKt
import com.ralnodor.app.feature.tools.timer.countdownSettings
import com.ralnodor.app.feature.tools.timer.modeHeader
import com.ralnodor.app.feature.tools.timer.presetRow
import com.ralnodor.app.feature.tools.timer.soundSettings
import com.ralnodor.app.feature.tools.timer.timeSettings
import com.ralnodor.app.feature.tools.ui.PlateCalculatorCallbacks
import com.ralnodor.app.feature.tools.ui.PlateCalculatorUi
import com.ralnodor.app.feature.tools.ui.PlateChips
import com.ralnodor.app.feature.tools.ui.PlateComposables
import com.ralnodor.app.feature.tools.ui.PlateDrawingKt
import com.ralnodor.app.feature.tools.ui.PlateMenuContent
import com.ralnodor.app.feature.tools.ui.SelectableRow
import com.ralnodor.app.feature.tools.ui.loadedBar
import com.ralnodor.app.feature.tools.ui.ToolActionLambda
import com.ralnodor.app.feature.tutorial.PlateCalculatorStep
import com.ralnodor.app.feature.tutorial.TutorialDemoData
import com.ralnodor.app.feature.tutorial.TutorialExercise
import com.ralnodor.app.feature.tutorial.TutorialItemKey
import com.ralnodor.app.feature.tutorial.TutorialCallback as TutorialLambdaFunction1
import com.ralnodor.app.feature.tutorial.TutorialStep
import com.ralnodor.app.feature.workout.SessionScreenState
import com.ralnodor.app.feature.workout.OnValueSetter as ValueSetter
import com.ralnodor.app.feature.workout.WorkoutScreenCallbacks
import com.ralnodor.app.feature.workout.sectionRows
import com.ralnodor.app.ui.components.AppComponents
import composeutil.ComposerHelpers
import plates.BarType
import app.lifting.Plate
import app.data2.WorkoutItemFull as WorkoutItemWithExercise
import app.data2.WorkoutFull as WorkoutWithItems
import sectionicons.LiftingToolsIcon
import selectionicons.CheckIcon
import shapes.CornerShapes
import spacing.Spacers
import app.theme.AppColors
import theme.AppTypography
import theme.Spacing
import theme.TextStyles
import units.DpValue
import units.Density as ScreenDensity

import kotlin.math.max

// Composable content lambdas with three parameters (scope, composer, changed flags),
// dispatched by [variant] over the captured values.
@Suppress("UNCHECKED_CAST")
class ScopedContentLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the variant 8 plate-menu entry and reorders the arguments to match the slots that
     * branch reads: callbacks goes to first, plate to second, the menu state to third and colors
     * to fourth. Passing the values in any other order through the primary constructor would make
     * branch 8 fail with a ClassCastException when it casts them.
     */
    constructor(
        callbacks: PlateCalculatorCallbacks,
        plate: Plate,
        colors: AppColors,
        menuExpanded: MutableState<*>
    ) : this(8, callbacks, plate, menuExpanded, colors)

    /**
     * Places colors in fourth for whichever variant is passed last, and leaves the other three
     * values in their given order. The caller must therefore put first, second and third in the
     * slots the chosen branch casts; a mismatch only shows up when invoke runs, as a
     * ClassCastException.
     */
    constructor(first: Any?, colors: AppColors, second: Any?, third: Any?, variant: Int) :
        this(variant, first, second, third, colors)

    /**
     * Builds the variant 9 text-field decoration. The placeholder text goes to first, its text
     * style to second, the field's MutableState to third and colors to fourth, which is where
     * branch 9 reads each of them.
     */
    constructor(
        colors: AppColors,
        placeholder: String,
        placeholderStyle: androidx.compose.ui.text.K_2,
        fieldValue: MutableState<*>
    ) : this(9, placeholder, placeholderStyle, fieldValue, colors)

    // Tutorial overlay shown inside an AnimatedVisibility
    private fun tutorialOverlayContent(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        // This function is reached only through variant 11. Here first is the requested tutorial
        // step, which may be null, second is the host (also nullable), third is the demo data and
        // fourth holds the colours used for the card surface.
        val composer = composerArg as androidx.compose.runtime.m_2
        composer.W(-1757744154)
        var rememberedStep = composer.M()
        val empty = androidx.compose.runtime.Composer.Empty
        val step = first as TutorialStep?
        if (rememberedStep === empty) {
            rememberedStep = androidx.compose.runtime.c_2.C(step)
            composer.g0(rememberedStep)
        }
        val shownStep = rememberedStep as MutableState<TutorialStep?>
        composer.q(false)
        // Keep showing the last step while the overlay animates out
        if (step != null) {
            shownStep.value = step
        }
        val paddedModifier = androidx.compose.foundation.layout.c_2.x(
            androidx.compose.foundation.layout.m0_2.c, 0.0f, 48f, 0.0f, 0.0f, 13
        )
        // The same 22 dp value is passed as both arguments of CornerShapes.rounded. The result is
        // applied to the padded modifier, which then receives the surface colour taken from
        // fourth.
        val cornerRadius = DpValue(22f)
        val cardModifier = androidx.compose.foundation.d_2.g(
            androidx.compose.ui.draw.a_2.c(paddedModifier, CornerShapes.rounded(cornerRadius, cornerRadius)),
            (fourth as AppColors).surface,
            androidx.compose.ui.graphics.RectangleShape
        )
        composer.W(-1757733631)
        var rememberedSemantics = composer.M()
        // This semantics lambda depends on no inputs, so once it has been created it is never
        // rebuilt; only the Composer.Empty check decides whether it is made.
        if (rememberedSemantics === empty) {
            rememberedSemantics = TutorialLambdaFunction1(11)
            composer.g0(rememberedSemantics)
        }
        val semanticsProperties = rememberedSemantics as Function1<*, *>
        composer.q(false)
        val overlayModifier = androidx.compose.ui.semantics.m_2.b(cardModifier, false, semanticsProperties)
        val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
        val compositeKey = composer.P
        val localMap = composer.n()
        val materializedModifier = androidx.compose.ui.a_2.d(composer, overlayModifier)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
        val setCompositeKey = androidx.compose.ui.node.g_2.g
        // The composite key hash is written when composer.O is true, or when the value read back
        // differs from the key captured before the node was started. The same test appears in
        // every branch that emits a layout node.
        if (composer.O || composer.M() != compositeKey) {
            ComposerHelpers.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
        }
        androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
        // Only two step types produce content: an item step opens the set editor sheet and a
        // plate-calculator step opens the calculator. A null step leaves the card empty, and a
        // non-null step of any other type reaches the throw in the last else.
        val current = shownStep.value
        var match: Any? = null
        val host = second as AppController?
        val demo = third as TutorialDemoData
        // The draft workout is searched first, and the completed workout is used only when
        // buildDraft returns null. Nothing is drawn if host is null, if neither workout exists, if
        // items is null, or if no item's id equals the step's itemId.
        if (current is TutorialItemKey) {
            composer.W(-645060091)
            if (host != null) {
                val itemId = current.itemId
                composer.W(1646780048)
                var workout = demo.buildDraft()
                if (workout == null) {
                    workout = demo.buildCompleted()
                }
                if (workout != null) {
                    val items = workout.items
                    if (items != null) {
                        // The search stops at the first item whose id equals itemId, so a later
                        // item that repeats the same id is never reached.
                        for (candidate in items) {
                            if ((candidate as WorkoutItemWithExercise).item.id == itemId) {
                                match = candidate
                                break
                            }
                        }
                        val entry = match as WorkoutItemWithExercise?
                        if (entry != null) {
                            val exercise = entry.exercise
                            // When the matching item has no exercise, the sheet title falls back
                            // to the fixed text "Edit Exercise".
                            val title = exercise?.name ?: "Edit Exercise"
                            val item = entry.item
                            val section = item.getSection()
                            val usesLoad = hasLoad(item)
                            val prescription = prescription(item).orEmpty()
                            // The sheet's draft is seeded from the matching item. The change, save
                            // and dismiss lambdas are built from fixed variant numbers alone and
                            // capture nothing from the item; once created, they are kept for later
                            // passes.
                            val draft = SetEditorDraft.from(item)
                            composer.W(-1892286232)
                            var rememberedChange = composer.M()
                            if (rememberedChange === empty) {
                                rememberedChange = AppLambdaFunction1(10)
                                composer.g0(rememberedChange)
                            }
                            val onDraftChange = rememberedChange as (SetEditorDraft) -> Unit
                            var rememberedSave = com.stripe.bbpos.bbdevice.v.h(-1892285368, composer, false)
                            if (rememberedSave === empty) {
                                rememberedSave = AppLambdaFunction0(10)
                                composer.g0(rememberedSave)
                            }
                            val onSave = rememberedSave as () -> Unit
                            var rememberedDismiss = com.stripe.bbpos.bbdevice.v.h(-1892284568, composer, false)
                            if (rememberedDismiss === empty) {
                                rememberedDismiss = AppLambdaFunction0(11)
                                composer.g0(rememberedDismiss)
                            }
                            val onDismiss = rememberedDismiss as () -> Unit
                            composer.q(false)
                            setEditorSheet(
                                title, section, usesLoad, prescription, draft, onDraftChange,
                                onSave, onDismiss, null, composer, 14385152
                            )
                            composer.q(false)
                        } else {
                            // Each not-found path issues a single q(false) at the point where the
                            // found path calls q(false) after setEditorSheet.
                            composer.q(false)
                        }
                    } else {
                        composer.q(false)
                    }
                } else {
                    composer.q(false)
                }
            }
            composer.q(false)
        } else if (current is PlateCalculatorStep) {
            composer.W(-644971648)
            if (host != null) {
                // The calculator demo always opens at 135.0 with LoadUnit.Lb and passes false for
                // both flags. Only the exercise name comes from the data: it is taken from the
                // first item of currentDraft, and is null when there is no draft or the item list
                // is empty.
                val liftingDraft = demo.currentDraft
                val exercises = liftingDraft?.items
                val firstExercise = exercises?.firstOrNull() as TutorialExercise?
                val exerciseName = if (firstExercise != null) firstExercise.exercise.name else null
                composer.W(133502423)
                val weight: Double = 135.0
                val unit = LoadUnit.Lb
                composer.W(-715004559)
                var rememberedClose = composer.M()
                if (rememberedClose === empty) {
                    rememberedClose = AppLambdaFunction0(9)
                    composer.g0(rememberedClose)
                }
                // The close lambda depends on no inputs, so after its first creation the same
                // instance is handed to PlateCalculator on every pass.
                val onClose = rememberedClose as Function0<*>
                composer.q(false)
                SelectableRow.PlateCalculator(
                    weight, unit, exerciseName, false, false, onClose, null, composer, 1797168, 0
                )
                composer.q(false)
            }
            composer.q(false)
        } else {
            if (current != null) {
                throw com.stripe.bbpos.bbdevice.v.r(-990641967, composer, false)
            }
            composer.W(-644886243)
            composer.q(false)
        }
        composer.q(true)
        return Unit
    }

    /**
     * Here p1 is the item or scope supplied by the caller, p2 is the composer and p3 is the
     * changed flags as a Number. The variant decides which branch runs and how first to fourth are
     * cast. Every branch returns Unit. Any variant outside 0 to 11, negative values included,
     * falls to the section-rows branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val alignStart = androidx.compose.ui.Alignment.Start
        val rowScope = androidx.compose.foundation.layout.k0_2.a
        val baseModifier = androidx.compose.ui.m_2.a
        val empty = androidx.compose.runtime.Composer.Empty
        when (variant) {
            // Lifting-tools header. The mask 0x11 keeps bits 0 and 4. With changed equal to 16,
            // the test holds and composer.Q() runs in place of drawing if composer.D() also
            // returns true. With changed equal to 17 or 0, the section is always drawn.
            0 -> {
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val icon = LiftingToolsIcon.icon()
                    val state = first as ToolsStatus
                    val colors = fourth as AppColors
                    SettingsComponents.iconSection(
                        icon, "Lifting Tools", null, null, false,
                        androidx.compose.runtime.internal.f_2.c(-1685110544, SettingsComposableLambda(3, state, colors), composer),
                        composer, 196656, 28
                    )
                    val callbacks = third as SettingsCallbacks
                    val flags = second as SettingsState
                    // At most one link is shown. Manage Subscription requires both an active
                    // subscription and permission to manage it. Failing that, Unlock requires the
                    // tools to still be locked and permission to unlock. A subscriber who cannot
                    // manage still reaches the unlock check, which then depends on isUnlocked
                    // alone.
                    if (state.hasSubscription && flags.canManageSubscription) {
                        composer.W(888442103)
                        Spacers.verticalSpace(16f, composer, 6, 0)
                        SettingsComponents.linkButton("Manage Subscription", callbacks.onManageSubscription, composer, 6)
                        composer.q(false)
                    } else if (!state.isUnlocked && flags.canUnlockTools) {
                        composer.W(888609565)
                        Spacers.verticalSpace(16f, composer, 6, 0)
                        SettingsComponents.linkButton("Unlock Lifting Tools", callbacks.onUnlockTools, composer, 6)
                        composer.q(false)
                    } else {
                        composer.W(888715275)
                        composer.q(false)
                    }
                }
            }
            // Draws one selectable row per Triple of key, title and subtitle. When the low bits
            // (mask 6) of changed are zero, 4 is added if composer.g(triple) is true and 2
            // otherwise. Example: changed 16 with g false becomes 18, and 18 and 0x13 is 18, so
            // drawing is skipped if composer.D() is true. With g true, 16 becomes 20, which masks
            // to 16, so the row is drawn.
            1 -> {
                val triple = p1 as Triple<*, *, *>
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (!composer.g(triple)) 2 else 4) else changed) and 0x13) == 18 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val key = triple.component1() as String
                    val title = triple.component2() as String
                    val subtitle = triple.component3() as String
                    val fillWidth = androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f)
                    composer.W(-1628752352)
                    val haptics = first as Haptics
                    val hapticsChanged = composer.i(haptics)
                    val onSelect = second as Function1<*, *>
                    // The click lambda is rebuilt on the first pass, or when haptics, onSelect or
                    // the row key differs from last time. MultiAction gets mode 0 here, while the
                    // option branch builds it with mode 3 from the option itself.
                    val invalid = hapticsChanged or composer.g(onSelect) or composer.g(key)
                    var rememberedClick = composer.M()
                    if (invalid || rememberedClick === empty) {
                        rememberedClick = MultiAction(haptics, onSelect, key, 0)
                        composer.g0(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    composer.q(false)
                    val rowModifier = androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.layout.m0_2.b(AppComponents.pressable(fillWidth, onClick, false, 5), 0.0f, 48f, 1),
                        14f, 6f
                    )
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a, centerVertically, composer, 48
                    )
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                    val setCompositeKey = androidx.compose.ui.node.g_2.g
                    if (composer.O || composer.M() != rowKey) {
                        ComposerHelpers.setCompositeKeyHash(rowKey, composer, rowKey, setCompositeKey)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, rowMaterialized, setModifier)
                    // Title and subtitle are stacked in one column with 2f spacing. The title uses
                    // the body style at weight W600 with the primary text colour; the subtitle
                    // uses the caption style with the secondary colour.
                    val columnModifier = rowScope.a(baseModifier, true)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(2f), alignStart, composer, 6
                    )
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, columnLocals, setLocals)
                    if (composer.O || composer.M() != columnKey) {
                        ComposerHelpers.setCompositeKeyHash(columnKey, composer, columnKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(composer, columnMaterialized, setModifier)
                    val titleStyle = TextStyles.withWeight(AppTypography.body, androidx.compose.ui.text.font.FontWeight.W600)
                    val colors = fourth as AppColors
                    androidx.compose.material3.O0_2.b(
                        title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        titleStyle, composer, 0, 3120, 55290
                    )
                    val captionStyle = AppTypography.caption
                    androidx.compose.material3.O0_2.b(
                        subtitle, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 0, 0, 65530
                    )
                    composer.q(true)
                    composer.W(-525924960)
                    // The check icon appears only on the row whose key equals the selected key
                    // held in third. When third is null it matches no row, because every key is
                    // cast to a non-null String.
                    if ((third as String?) == key) {
                        val checkIcon = CheckIcon.icon()
                        val iconModifier = androidx.compose.foundation.layout.m0_2.o(baseModifier, 18f)
                        androidx.compose.material3.O_2.a(432, 0, colors.accent, composer, iconModifier, checkIcon, null)
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }
            // Draws one roster entry card. Selection is membership of the entry's userId in the
            // set held in first, so two entries that share a userId always show the same selected
            // state.
            2 -> {
                val entry = p1 as RosterEntry
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = (p3 as Number).toInt()
                if ((6 and changed) == 0) {
                    changed = changed or (if (composer.g(entry)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val entryId = entry.userId
                    val selected = (first as Set<Any?>).contains(entryId)
                    composer.W(-900372073)
                    val haptics = second as Haptics
                    val hapticsChanged = composer.i(haptics)
                    val onToggle = third as Function2<*, *, *>
                    // The toggle lambda is rebuilt when haptics or onToggle changes, when the
                    // entry's flag bits equal 4 (the value set when composer.g(entry) was true),
                    // or when selected flips. The lambda captures selected as it stood when it was
                    // built, which is why selected is one of the rebuild keys.
                    val invalid = hapticsChanged or composer.g(onToggle) or ((changed and 0xe) == 4) or composer.h(selected)
                    var rememberedClick = composer.M()
                    if (invalid || rememberedClick === empty) {
                        rememberedClick = GymActionLambda(haptics, onToggle, entry, selected)
                        composer.g0(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    composer.q(false)
                    val colors = fourth as AppColors
                    SocialComposablesKt.cardRow(
                        null, onClick, 0.0f,
                        androidx.compose.runtime.internal.f_2.c(-1079965802, CalendarCallback(selected, colors, entry, 11), composer),
                        composer, 3072, 5
                    )
                }
            }
            // Draws a notification row inside a RowScope: a label-and-detail column that takes the
            // free width, followed by a toggle. The toggle's state comes from
            // NotificationPrefs.value for the row's column key.
            3 -> {
                val rowScopeArg = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((6 and changed) == 0) changed or (if (composer.g(rowScopeArg)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val textModifier = rowScopeArg.a(baseModifier, true)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c, alignStart, composer, 0
                    )
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = androidx.compose.ui.a_2.d(composer, textModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, columnLocals, androidx.compose.ui.node.g_2.e)
                    val setCompositeKey = androidx.compose.ui.node.g_2.g
                    if (composer.O || composer.M() != columnKey) {
                        ComposerHelpers.setCompositeKeyHash(columnKey, composer, columnKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(composer, columnMaterialized, androidx.compose.ui.node.g_2.d)
                    val row = second as DetailRow
                    val title = row.label
                    val bodyStyle = AppTypography.body
                    val colors = fourth as AppColors
                    androidx.compose.material3.O0_2.b(
                        title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 0, 65530
                    )
                    val captionStyle = AppTypography.caption
                    androidx.compose.material3.O0_2.b(
                        row.detail, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 0, 0, 65530
                    )
                    composer.q(true)
                    val prefKey = row.column
                    val enabled = (first as NotificationPrefs).value(prefKey)
                    composer.W(-1395584631)
                    val onChange = third as Function2<*, *, *>
                    // The change lambda is rebuilt when onChange or the row differs. It is built
                    // with mode 28 from both values, and the toggle receives it as its
                    // onCheckedChange handler.
                    val invalid = composer.g(onChange) or composer.g(row)
                    var rememberedToggle = composer.M()
                    if (invalid || rememberedToggle === empty) {
                        rememberedToggle = CalendarFunction1Lambda(28, onChange, row)
                        composer.g0(rememberedToggle)
                    }
                    val onCheckedChange = rememberedToggle as Function1<*, *>
                    composer.q(false)
                    AppComponents.toggle(enabled, onCheckedChange, null, false, composer, 0, 12)
                }
            }
            // Draws one option row with a title, a subtitle and a detail value on the right. Rows
            // are 52f tall where the keyed rows in variant 1 use 48f, and the row background
            // changes for the selected option.
            4 -> {
                val option = p1 as ChoiceOption
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(option)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    // Selection compares ids rather than objects, so a different option instance
                    // that carries the selected option's id is still drawn as selected.
                    val selectedOption = first as ChoiceOption?
                    val isSelected = selectedOption?.id == option.id
                    val fillWidth = androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f)
                    val colors = fourth as AppColors
                    val backgroundModifier = androidx.compose.foundation.d_2.g(
                        fillWidth,
                        if (isSelected) colors.selectedBackground else androidx.compose.ui.graphics.y.f,
                        androidx.compose.ui.graphics.RectangleShape
                    )
                    composer.W(596559605)
                    val haptics = second as Haptics
                    val hapticsChanged = composer.i(haptics)
                    val onSelect = third as Function1<*, *>
                    // The click lambda is rebuilt when this option's flag bits equal 4, or when
                    // haptics or onSelect differ. It is built with mode 3 from the option, so it
                    // always refers to the row's own option.
                    val invalid = ((changed and 0xe) == 4) or (hapticsChanged or composer.g(onSelect))
                    var rememberedClick = composer.M()
                    if (invalid || rememberedClick === empty) {
                        rememberedClick = MultiAction(haptics, onSelect, option, 3)
                        composer.g0(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    composer.q(false)
                    val rowModifier = androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.layout.m0_2.b(AppComponents.pressable(backgroundModifier, onClick, false, 5), 0.0f, 52f, 1),
                        14f, 6f
                    )
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a, centerVertically, composer, 48
                    )
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                    val setCompositeKey = androidx.compose.ui.node.g_2.g
                    if (composer.O || composer.M() != rowKey) {
                        ComposerHelpers.setCompositeKeyHash(rowKey, composer, rowKey, setCompositeKey)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, rowMaterialized, setModifier)
                    val columnModifier = rowScope.a(baseModifier, true)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(2f), alignStart, composer, 6
                    )
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, columnLocals, setLocals)
                    if (composer.O || composer.M() != columnKey) {
                        ComposerHelpers.setCompositeKeyHash(columnKey, composer, columnKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(composer, columnMaterialized, setModifier)
                    val bodyStyle = AppTypography.body
                    val titleStyle = TextStyles.withWeight(bodyStyle, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        option.title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        titleStyle, composer, 0, 3120, 55290
                    )
                    val captionStyle = AppTypography.caption
                    androidx.compose.material3.O0_2.b(
                        option.subtitle, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 0, 0, 65530
                    )
                    composer.q(true)
                    // A spacer of Spacing.small separates the text column from option.detail. The
                    // detail is drawn in the body style at weight W800, passed through
                    // TextStyles.emphasized, using the primary colour.
                    androidx.compose.foundation.layout.c_2.e(composer, androidx.compose.foundation.layout.m0_2.s(baseModifier, Spacing.small))
                    val detailStyle = TextStyles.emphasized(TextStyles.withWeight(bodyStyle, androidx.compose.ui.text.font.FontWeight.W800))
                    androidx.compose.material3.O0_2.b(
                        option.detail, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        detailStyle, composer, 0, 0, 65530
                    )
                    composer.q(true)
                }
            }
            // Timer setup panel. It draws, in this order, the mode header, presets, time settings,
            // a centred mode description, countdown and sound settings, and a start button. Every
            // section reads the same config from first and the same timer callbacks from third, so
            // they all reflect one configuration.
            5 -> {
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val config = first as GymTimerConfig
                    TimerComposablesKt.modeHeader(config, composer, 0)
                    composer.W(-1356171817)
                    val presets = second as List<*>
                    // The preset row is left out entirely when the preset list is empty. The
                    // header and the remaining settings are drawn either way.
                    val noPresets = presets.isEmpty()
                    val timerCallbacks = third as io.ktor.client.plugins.api.c_2
                    if (!noPresets) {
                        TimerComposablesKt.presetRow(config, presets, timerCallbacks, composer, 0)
                    }
                    composer.q(false)
                    TimerComposablesKt.timeSettings(config, timerCallbacks, composer, 0)
                    val blurb = config.mode.blurb
                    val blurbStyle = AppTypography.bodySmall
                    val colors = fourth as AppColors
                    val blurbModifier = androidx.compose.foundation.layout.c_2.v(baseModifier, Spacing.screenHorizontal, 0.0f, 2)
                    val centered = androidx.compose.ui.text.style.h(3)
                    androidx.compose.material3.O0_2.b(
                        blurb, blurbModifier, colors.textSecondary, 0L, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                        blurbStyle, composer, 0, 0, 65016
                    )
                    TimerComposablesKt.countdownSettings(config, timerCallbacks, composer, 0)
                    TimerComposablesKt.soundSettings(config, timerCallbacks, composer, 0)
                    // The button label is "Start " followed by the mode's title, so a mode titled
                    // X reads "Start X". Pressing the button runs timerCallbacks.d.
                    val startLabel = CalendarUtils.concatTwo("Start ", config.mode.title)
                    val playIcon = PlayIcon.icon()
                    AppComponents.primaryButton(startLabel, timerCallbacks.d as Function0<*>, null, false, playIcon, false, composer, 0, 44)
                }
            }
            // Segmented chooser over Triples of title, subtitle and selected flag. It lays all
            // options out in one row when they fit, and otherwise hands them to D_2.a. first holds
            // the options, second the density, third the text measurer and fourth the select
            // callback.
            6 -> {
                val constraintsScope = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(constraintsScope)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val options = first as List<*>
                    val measurer = third as androidx.compose.ui.text.TextMeasurer
                    val density = second as ScreenDensity
                    val cellPadding = 12f
                    // Widest option label, measured in both text styles
                    val widest = options.maxOf { option ->
                        val triple = option as Triple<*, *, *>
                        val title = triple.component1() as String
                        val subtitle = triple.component2() as String
                        DpValue(
                            with(density) {
                                max(
                                    measurer.measure(title, PlateComposables.titleStyle).size.width,
                                    measurer.measure(subtitle, PlateComposables.subtitleStyle).size.width
                                ).toDp()
                            }.value + cellPadding
                        )
                    }
                    // Every cell is sized to the widest option. Example: with 3 options and a
                    // widest of 102, the cells take 306 and the two gaps of 6 add 12, giving 318.
                    // That total is compared against constraintsScope.d().
                    val count = options.size.toFloat()
                    val cellsWidth = widest.value * count
                    val gap = 6f
                    val compare = ((options.size - 1) * gap + cellsWidth).compareTo(constraintsScope.d())
                    val onSelect = fourth as Function1<*, *>
                    // A compare result of zero or below means the total fits, so equal widths
                    // still take the single-row layout.
                    if (compare <= 0) {
                        composer.W(1109195128)
                        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                            androidx.compose.foundation.layout.h.g(gap), androidx.compose.ui.Alignment.Top, composer, 6
                        )
                        val rowKey = composer.P
                        val rowLocals = composer.n()
                        val rowMaterialized = androidx.compose.ui.a_2.d(composer, baseModifier)
                        val nodeFactory = androidx.compose.ui.node.g_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, rowLocals, androidx.compose.ui.node.g_2.e)
                        val setCompositeKey = androidx.compose.ui.node.g_2.g
                        if (composer.O || composer.M() != rowKey) {
                            ComposerHelpers.setCompositeKeyHash(rowKey, composer, rowKey, setCompositeKey)
                        }
                        androidx.compose.runtime.c_2.O(composer, rowMaterialized, androidx.compose.ui.node.g_2.d)
                        composer.W(-1919940205)
                        // Each segment's click lambda is rebuilt when onSelect or the segment's
                        // index changes. CounterStepLambda is built from onSelect and that index
                        // with mode 4.
                        options.forEachIndexed { index, option ->
                            val triple = option as Triple<*, *, *>
                            val title = triple.component1() as String
                            val subtitle = triple.component2() as String
                            val selected = triple.component3() as Boolean
                            val cellModifier = rowScope.a(baseModifier, true)
                            composer.W(1448103433)
                            val invalid = composer.g(onSelect) or composer.e(index)
                            var rememberedClick = composer.M()
                            if (invalid || rememberedClick === empty) {
                                rememberedClick = CounterStepLambda(onSelect, index, 4)
                                composer.g0(rememberedClick)
                            }
                            val onClick = rememberedClick as Function0<*>
                            composer.q(false)
                            PlateComposables.segmentOption(title, subtitle, selected, cellModifier, onClick, composer, 0)
                        }
                        androidx.compose.foundation.layout.e0_2.x(composer, false, true, false)
                    } else {
                        // When the options do not fit, D_2.a receives Spacing.small for both of
                        // its arrangements, along with a SettingsComposableLambda (variant 12)
                        // that is given the same options and onSelect.
                        composer.W(1109438075)
                        val spacing = Spacing.small
                        androidx.compose.foundation.layout.D_2.a(
                            null, androidx.compose.foundation.layout.h.g(spacing),
                            androidx.compose.foundation.layout.h.g(spacing), 0, 0, null,
                            androidx.compose.runtime.internal.f_2.c(1383499622, SettingsComposableLambda(12, options, onSelect), composer),
                            composer, 1572864, 57
                        )
                        composer.q(false)
                    }
                }
            }
            // Draws the loaded bar for the plate calculator. first is the calculator state, second
            // the display unit, third the accessibility description and fourth the callbacks. The
            // modifier arrives as p1.
            7 -> {
                val barModifier = p1 as androidx.compose.ui.Modifier
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((6 and changed) == 0) changed or (if (composer.g(barModifier)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val calculator = first as PlateCalculatorUi
                    val plates = calculator.result.plates
                    val settings = calculator.settings
                    val unit = second as LoadUnit
                    val barWeight = settings.get(unit).barWeight
                    val barWeightKg = unit.convert(barWeight, LoadUnit.Kg)
                    // The bar type is chosen from the bar weight after conversion to kilograms. A
                    // value of 18.0 or more gives Olympic, 12.0 up to just below 18.0 gives
                    // Womens, and anything lower gives Training. Example: 15.0 gives Womens and
                    // 11.9 gives Training.
                    val barType = if (barWeightKg >= 18.0) BarType.Olympic else if (barWeightKg >= 12.0) BarType.Womens else BarType.Training
                    val collarWeight = settings.get(unit).collarWeight
                    val plateFinish = settings.plateFinish
                    composer.W(977878040)
                    val description = third as String
                    val descriptionChanged = composer.g(description)
                    var rememberedSemantics = composer.M()
                    // The semantics lambda is rebuilt only when the description string differs, so
                    // an unchanged description keeps the same instance.
                    if (descriptionChanged || rememberedSemantics === empty) {
                        rememberedSemantics = CalendarSemanticsLambda(description, 19)
                        composer.g0(rememberedSemantics)
                    }
                    val semanticsProperties = rememberedSemantics as Function1<*, *>
                    composer.q(false)
                    val describedModifier = androidx.compose.ui.semantics.m_2.b(barModifier, false, semanticsProperties)
                    val callbacks = fourth as PlateCalculatorCallbacks
                    // The bar receives the result's plates, the chosen bar type, the collar weight
                    // for the current unit, the plate finish, the calculator style and onRemove.
                    // The plates therefore always come from calculator.result, not from the
                    // settings.
                    PlateDrawingKt.loadedBar(
                        plates, barType, collarWeight, plateFinish, calculator.style, describedModifier,
                        callbacks.onRemove, composer, 0, 0
                    )
                }
            }
            // Draws one plate entry in a menu. The item text is built from the plate and colours
            // held in second and fourth, and trailing content comes from PlateMenuContent with
            // mode 0.
            8 -> {
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = fourth as AppColors
                    val plate = second as Plate
                    val itemText = androidx.compose.runtime.internal.f_2.c(817570541, AppComposableLambda(29, plate, colors), composer)
                    composer.W(-795045428)
                    val callbacks = first as PlateCalculatorCallbacks
                    // The click lambda is rebuilt only when callbacks or plate differ. The menu
                    // state in third is read only at that moment and captured by ToolActionLambda
                    // along with the callbacks and the plate.
                    val invalid = composer.g(callbacks) or composer.g(plate)
                    var rememberedClick = composer.M()
                    if (invalid || rememberedClick === empty) {
                        val menuExpanded = third as MutableState<*>
                        rememberedClick = ToolActionLambda(callbacks, plate, menuExpanded)
                        composer.g0(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    composer.q(false)
                    androidx.compose.material3.f_2.b(
                        itemText, onClick, null,
                        androidx.compose.runtime.internal.f_2.c(-1280870390, PlateMenuContent(colors, 0), composer),
                        null, false, null, null, null, composer, 3078, 500
                    )
                }
            }
            // Decoration for a text field. A Center box holds the placeholder, when one is shown,
            // and then the inner field passed as p1. The flag bit for p1 is added as 4 or 2 from
            // composer.i(inner), following the same pattern as the other branches.
            9 -> {
                val inner = p1 as Function2<*, *, *>
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = (p3 as Number).toInt()
                if ((6 and changed) == 0) {
                    changed = changed or (if (composer.i(inner)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                    val boxKey = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = androidx.compose.ui.a_2.d(composer, baseModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, boxLocals, androidx.compose.ui.node.g_2.e)
                    val setCompositeKey = androidx.compose.ui.node.g_2.g
                    if (composer.O || composer.M() != boxKey) {
                        ComposerHelpers.setCompositeKeyHash(boxKey, composer, boxKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(composer, boxMaterialized, androidx.compose.ui.node.g_2.d)
                    composer.W(233453671)
                    // Placeholder is shown only while the field is empty
                    if (((third as MutableState<*>).value as androidx.compose.ui.text.input.TextFieldValue).a.a.length == 0) {
                        val placeholderColor = androidx.compose.ui.graphics.y.b(0.6f, (fourth as AppColors).textSecondary)
                        val placeholderStyle = second as androidx.compose.ui.text.K_2
                        androidx.compose.material3.O0_2.b(
                            first as String, null, placeholderColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            placeholderStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    // The inner field is emitted after the placeholder inside the same box, so it
                    // comes later in the box's children. Only the low changed bits (mask 0xe) are
                    // forwarded to e0_2.u.
                    androidx.compose.foundation.layout.e0_2.u(0xe and changed, inner, composer, composer, true)
                }
            }
            // Draws one chip for each plate that Plate.platesFor returns for the unit in first.
            // Every chip shares the same plate settings, style and callbacks, taken from second,
            // third and fourth.
            10 -> {
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    for (plate in Plate.platesFor(first as LoadUnit)) {
                        val metricCallbacks = fourth as MetricCallbacks
                        PlateChips.plateChip(plate, second as PlateSettings, third as PlateStyle, metricCallbacks, composer, 0)
                    }
                }
            }
            // Tutorial overlay. It delegates to tutorialOverlayContent with the original three
            // arguments, and that function's result is returned as is.
            11 -> return tutorialOverlayContent(p1, p2, p3)
            else -> {
                // Section rows of a workout. p1 is the row list, first the workout with its items,
                // second the screen callbacks, third the session state and fourth a MutableState
                // holding the expanded list. This branch has no skip test, so it always draws.
                val rows = p1 as List<*>
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                val expandedState = fourth as MutableState<Any?>
                val expanded = expandedState.value as List<*>
                composer.W(-1582485830)
                val stateChanged = composer.g(expandedState)
                var rememberedSetter = composer.M()
                // The setter is rebuilt only when composer.g reports that the expanded state
                // differs. It is built with mode 11 from that state, so changes made through it go
                // back into the same MutableState.
                if (stateChanged || rememberedSetter === empty) {
                    rememberedSetter = ValueSetter(expandedState, 11)
                    composer.g0(rememberedSetter)
                }
                val onExpandedChange = rememberedSetter as Function1<*, *>
                composer.q(false)
                val callbacks = second as WorkoutScreenCallbacks
                val sessionState = third as SessionScreenState
                // Only the list's bits (mask 0xe) are passed on, with 0x40 added. Example: changed
                // 6 becomes 6 or 64, which is 70; changed 22 also becomes 70, because bit 4 is
                // dropped by the mask.
                sectionRows(
                    rows, first as WorkoutWithItems, callbacks, sessionState, expanded, onExpandedChange, composer,
                    (changed and 0xe) or 0x40
                )
            }
        }
        return Unit
    }
}
