/*
 * Holds one of five composable bodies in a single Function3, and which body runs is set by the
 * public constructor used: 0 is a note section with a save button, 1 is a shift section, 2 is an
 * exercise picker list, 3 is a PR entry sheet and 4 is a workout summary sheet. Each constructor
 * packs its arguments into the nine generic fields. The matching branch of invoke casts them back
 * by position, so the field layout of each constructor is the contract between the two. Every
 * branch can skip its body under a change-bit test. Otherwise it remembers callbacks or list
 * content against Composer.Empty and a set of inputs, then calls the shared UI components, and
 * kinds 3 and 4 first emit a box node around their content.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.gym.branding.BrandingItemContent
import com.ralnodor.app.feature.gym.reports.SectionContentRenderer
import com.ralnodor.app.feature.gym.shifts.Shift
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import com.ralnodor.app.feature.program.picker.PickerListContent
import com.ralnodor.app.feature.workout.StateUpdateAction
import com.ralnodor.app.feature.workout.WorkoutSheetLambda_3
import com.ralnodor.app.feature.workout.WorkoutSummaryContent
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.FistBumpAnimations
import helpers.NodeHelpers
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import app.theme.Dimens
import java.time.LocalDate

/**
 * Composable lambda bodies shared by several screens (collection item note,
 * shift section, category picker, PR sheet and workout sheet).
 *
 * The constructor used decides [kind], which selects the body that runs.
 */
class CollectionsContentLambda private constructor(
    val kind: Int,
    val primary: Any?,
    val label: Any?,
    val secondary: Any?,
    val firstState: Any?,
    val secondState: Any?,
    val thirdState: Any?,
    val fourthState: Any?,
    val fifthState: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Picker body (kind 2). Arguments are stored out of order: colors goes to `secondary` and
     * label to `label`. onSelect, items, onDismiss, onItemAction and actions go to
     * firstState through fifthState. invoke reads them back by these positions, so any reordering
     * here must be mirrored in branch 2.
     */
    constructor(
        category: WorkoutCategory,
        colors: AppColors,
        label: String,
        onSelect: Function1<*, *>,
        items: List<*>,
        onDismiss: Function0<*>,
        onItemAction: Function1<*, *>,
        actions: com.ralnodor.app.feature.program.exercises.ExerciseTileActions,
    ) : this(2, category, label, colors, onSelect, items, onDismiss, onItemAction, actions)

    /**
     * Shift constructor (kind 1) stores colors in label and the item state in secondary, and the
     * five states keep their positions. Branch 1 reads label back as AppColors and passes
     * secondary as the last state to SectionContentRenderer.
     */
    constructor(
        shift: Shift?,
        colors: AppColors,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        item: MutableState<*>,
    ) : this(1, shift, colors, item, firstState, secondState, thirdState, fourthState, fifthState)

    /**
     * PR sheet constructor (kind 3) puts metric in secondary and keeps label in label. Entry,
     * value, date, onSelect and onClose fill firstState through fifthState, and branch 3 casts
     * them back in that order for PrEntryForm.
     */
    constructor(
        athlete: PerformanceAthlete,
        metric: PerformanceMetric,
        entry: PerformanceEntry?,
        value: Double?,
        label: String?,
        date: LocalDate?,
        onSelect: (String) -> Unit,
        onClose: () -> Unit,
    ) : this(3, athlete, label, metric, entry, value, date, onSelect, onClose)

    /**
     * Workout sheet constructor (kind 4) stores scope in primary, the close callback in secondary
     * and the String key in fifthState, leaving the four states in firstState through fourthState.
     * The else branch depends on this layout, for example it casts fifthState to String as the
     * onUpdate key.
     */
    constructor(
        label: String,
        secondary: () -> Unit,
        scope: CoroutineScope,
        fifthState: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) : this(4, scope, label, secondary, firstState, secondState, thirdState, fourthState, fifthState)

    /**
     * Note constructor (kind 0) keeps its parameter order. The five states land in firstState
     * through fifthState, which is also the order in which branch 0 hands them to
     * CollectionAnswerAction after the label, item and scope.
     */
    constructor(
        scope: CoroutineScope,
        label: String,
        item: CollectionItem,
        noteState: MutableState<*>,
        dateState: MutableState<*>,
        amountState: MutableState<*>,
        visibleState: MutableState<*>,
        sheetOpen: MutableState<*>,
    ) : this(0, scope, label, item, noteState, dateState, amountState, visibleState, sheetOpen)

    /**
     * Every branch casts p2 to the composer and p3 to an Int of change bits, and only branch 2
     * reads p1, as a BoxWithConstraintsScope. A field holding a type other than the one its
     * constructor gave it makes the branch throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The primary constructor is private and each public one passes a fixed kind, so only 0 to
        // 4 occur and the else branch serves kind 4 alone.
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // The branch above runs only when bit 0x10 is set and bit 0x01 is clear and D()
                // also returns true. For example, changed = 16 masks to 16 and reaches D(), while
                // changed = 17 masks to 17 and goes straight to the body.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The note state must hold a non-null String, because the enabled check below
                    // casts its value to String.
                    val noteState = firstState as MutableState<Any?>
                    GymUiComponents.GymSection(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-427587625, BrandingItemContent(noteState, 3), composer),
                        composer, 1572864, 63,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1244814243)
                    // Because or on Boolean does not short-circuit, all four checks run on every
                    // pass even after one of them is already true.
                    val invalid = composerImpl.i(primary as CoroutineScope) or composerImpl.g(label as String) or
                        composerImpl.i(CollectionsRpc) or composerImpl.i(secondary as CollectionItem)
                    var onSave = composerImpl.M()
                    // The save action is rebuilt when the scope, label, CollectionsRpc or item
                    // check is true, or when M() returned Composer.Empty. The five states are not checked, so
                    // passing a new state instance alone keeps the earlier action and the states
                    // it captured.
                    if (invalid || onSave === androidx.compose.runtime.Composer.Empty) {
                        onSave = CollectionAnswerAction(
                            firstState as MutableState<*>,
                            label as String,
                            secondary as CollectionItem,
                            primary as CoroutineScope,
                            secondState as MutableState<*>,
                            thirdState as MutableState<*>,
                            fourthState as MutableState<*>,
                            fifthState as MutableState<*>,
                            3,
                        )
                        composerImpl.g0(onSave)
                    }
                    composerImpl.q(false)
                    // The button is enabled only when the note text is not blank and the second
                    // state's value is null. For example, "  " disables it, and "ok" enables it
                    // only while that second value stays null.
                    AppComponents.PrimaryButton(
                        "Save note",
                        onSave as Function0<*>,
                        androidx.compose.foundation.layout.c_2.x(androidx.compose.ui.m_2.a, 0.0f, 0.0f, 0.0f, 8, 7),
                        !(noteState.value as String).isBlank() && ((secondState as MutableState<*>).value as String?) == null,
                        null,
                        0L,
                        composerImpl,
                        390,
                        48,
                    )
                }
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // A null shift gives a null title and no subtitle. The warning subtitle and
                    // its color appear only when needsFix is exactly true, so false or a null
                    // shift leave both null.
                    val shift = primary as Shift?
                    val title = shift?.name
                    val subtitle =
                        if (shift?.needsFix == true) "They didn\u2019t clock out. Type when they left." else null
                    // For kind 1, label holds AppColors. The warning color is converted on every
                    // pass but is passed on only when the subtitle is shown.
                    val warning = (label as AppColors).warning
                    val warningColor = androidx.compose.ui.graphics.y(warning)
                    val subtitleColor = if (shift?.needsFix == true) warningColor else null
                    GymUiComponents.GymSection(
                        null, title, subtitle, subtitleColor, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1871939798,
                            SectionContentRenderer(
                                firstState as MutableState<Any?>,
                                secondState as MutableState<Any?>,
                                thirdState as MutableState<Any?>,
                                fourthState as MutableState<Any?>,
                                fifthState as MutableState<Any?>,
                                secondary as MutableState<Any?>,
                                1,
                            ),
                            composer,
                        ),
                        composer, 1572864, 49,
                    )
                }
            }
            2 -> {
                val constraintsScope = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // When the two bits under mask 6 are clear, 4 or 2 is ORed in depending on
                // g(constraintsScope). For example, changed = 16 becomes 20 when g returns true
                // and 18 when it returns false.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(constraintsScope)) 4 else 2)
                } else {
                    changed
                }
                // Here the mask is 0x13, so dirty = 18 gives 18 and can skip, while dirty = 20
                // gives 16 and always runs the body.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Padding is taken off both sides before counting columns. For example, a
                    // maxWidth of 400 with a screenPadding of 16 passes 368 to columnCount.
                    val columns = ExerciseUi.columnCount(constraintsScope.maxWidth - Dimens.screenPadding * 2, 0.0f, 6)
                    val modifier = m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(960040)
                    // The column count is one of the nine checked inputs, so a width change that
                    // alters it rebuilds the list content even if every callback and the items are
                    // unchanged.
                    val invalid = composerImpl.g(primary as WorkoutCategory) or composerImpl.g(secondary as AppColors) or
                        composerImpl.g(label as String) or composerImpl.g(firstState as Function1<*, *>) or
                        composerImpl.i(secondState as List<*>) or composerImpl.g(thirdState as Function0<*>) or
                        composerImpl.e(columns) or composerImpl.g(fourthState as Function1<*, *>) or
                        composerImpl.g(fifthState as com.ralnodor.app.feature.program.exercises.ExerciseTileActions)
                    var content = composerImpl.M()
                    if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                        // PickerListContent takes its arguments in a different order from the
                        // fields. Label and items come first, then columns, the tile callback in
                        // fourthState and the actions in fifthState, then category, colors,
                        // onSelect in firstState and onDismiss in thirdState.
                        content = PickerListContent(
                            label as String,
                            secondState as List<com.ralnodor.app.data.db.ExerciseEntity>,
                            columns,
                            fourthState as (com.ralnodor.app.data.db.ExerciseEntity) -> Int,
                            fifthState as com.ralnodor.app.feature.program.exercises.ExerciseTileActions,
                            primary as WorkoutCategory,
                            secondary as AppColors,
                            firstState as (Any) -> Unit,
                            thirdState as () -> Unit,
                        )
                        composerImpl.g0(content)
                    }
                    composerImpl.q(false)
                    androidx.compose.foundation.lazy.b_2.a(
                        modifier, null, null, false, null, null, null, false,
                        content as Function1<*, *>, composerImpl, 6, 254,
                    )
                }
            }
            3 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Kind 3 hosts the form in a box built from the PR sheet modifier, while kind
                    // 4 uses the bare modifier.
                    val modifier = PrsComposables.sheetModifier()
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    // Emit the box layout node that hosts the sheet content.
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written when O is true or when the value read back differs
                    // from keyHash, so an unchanged hash skips the call.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // thirdState holds the date for kind 3 and may be null, as may the entry,
                    // value and label passed with it.
                    val date = thirdState as LocalDate?
                    PrsComposables.PrEntryForm(
                        primary as PerformanceAthlete,
                        secondary as PerformanceMetric,
                        firstState as PerformanceEntry?,
                        secondState as Double?,
                        label as String?,
                        date,
                        fourthState as (String) -> Unit,
                        fifthState as () -> Unit,
                        composer,
                        0,
                    )
                    composerImpl.q(true)
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    // Emit the box layout node that hosts the sheet content.
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // firstState must hold a List, and the second and third states must hold
                    // non-null Booleans, or these casts throw before the sheet is drawn.
                    val itemsState = firstState as MutableState<*>
                    val items = itemsState.value as List<*>
                    val secondStateValue = (secondState as MutableState<*>).value as Boolean
                    val thirdStateValue = (thirdState as MutableState<*>).value as Boolean
                    composerImpl.W(1133863950)
                    var onDismiss = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // onDismiss is built only when the slot returns Composer.Empty. It keeps the fourthState
                    // captured on that pass even if a different state is passed later.
                    if (onDismiss === empty) {
                        onDismiss = StateUpdateAction(fourthState as MutableState<*>, 3)
                        composerImpl.g0(onDismiss)
                    }
                    composerImpl.q(false)
                    // onUpdate is rebuilt only when the scope or key changes. itemsState is not
                    // checked, so a new items state under the same scope and key keeps the earlier
                    // action writing to the old state.
                    composerImpl.W(1133866746)
                    val scope = primary as CoroutineScope
                    val scopeChanged = composerImpl.i(scope)
                    val key = fifthState as String
                    val invalid = scopeChanged or composerImpl.g(key)
                    var onUpdate = composerImpl.M()
                    if (invalid || onUpdate === empty) {
                        onUpdate = WorkoutSheetLambda_3(scope, itemsState as MutableState<List<com.ralnodor.app.feature.workout.WhiteboardRow>>, key)
                        composerImpl.g0(onUpdate)
                    }
                    composerImpl.q(false)
                    // secondary carries the close callback from the constructor. It is distinct
                    // from onDismiss, which is the StateUpdateAction built over fourthState above.
                    val onClose = secondary as () -> Unit
                    WorkoutSummaryContent.SummarySheet(
                        label as String,
                        items,
                        secondStateValue,
                        thirdStateValue,
                        onDismiss as Function0<*>,
                        onClose,
                        onUpdate as Function1<*, *>,
                        composer,
                        24576,
                    )
                    // The fist-bump animation is emitted after SummarySheet, within the same box
                    // node, before the closing q(true).
                    FistBumpAnimations.Content(composer, 0)
                    composerImpl.q(true)
                }
            }
        }
    }
}
