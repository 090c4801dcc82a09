/*
 * Supplies the composable content for two calendar-screen slots through one Function3, choosing
 * the branch by kind, which the two secondary constructors set to 0 or 1. Each constructor packs
 * its arguments into the shared untyped fields, and invoke casts them back, so a constructor's
 * argument order must match the casts in its branch. Branch 0 draws a search row: a search icon, a
 * text field bound to the query, a clear icon while the query is non-empty, and a Cancel label,
 * and then passes a block that requests focus for the field. Branch 1 reads the weekday set and
 * the epoch-day date from their states, builds setters and a save action for them, and hands
 * everything to RepeatDialog. In both branches a callback is rebuilt only when one of its inputs
 * reports a change or nothing is cached yet; otherwise the cached value is reused.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.DispatchFunction
import com.ralnodor.app.ui.components.AppComponents
import app.data2.WorkoutFull
import icons.AppIcons
import java.time.LocalDate
import shapes.AppShapes
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import util.ComposeNodes
import vectors.SearchIcon

/**
 * Composable content for the calendar screen: kind 0 draws the floating search row,
 * kind 1 the content of the WodSheet.
 */
class CalendarSheetLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val selectionState: androidx.compose.runtime.MutableState<Any?>,
    val holder: Any?,
    val target: Any?,
    val text: Any?,
    val callback: Function<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 1 stores workout as owner, dateState as holder, startDate as target, onDismiss as text
     * and onConfirm as callback. The else branch casts each field back to exactly these types, so
     * any other type fails with ClassCastException during composition.
     */
    constructor(
        workout: WorkoutFull,
        selectionState: androidx.compose.runtime.MutableState<Any?>,
        dateState: androidx.compose.runtime.MutableState<Any?>,
        startDate: LocalDate,
        onDismiss: Function0<*>,
        onConfirm: Function2<*, *, *>
    ) : this(1, workout, selectionState, dateState, startDate, onDismiss, onConfirm)

    /**
     * Kind 0 stores colors as owner, activeState as selectionState, focusManager as holder,
     * focusRequester as target, query as text and onQueryChange as callback. The query therefore
     * lives in the field named text and must be a String.
     */
    constructor(
        colors: AppColors,
        focusManager: androidx.compose.ui.focus.FocusManager,
        focusRequester: androidx.compose.ui.focus.FocusRequester,
        query: String,
        onQueryChange: Function1<*, *>,
        activeState: androidx.compose.runtime.MutableState<Any?>
    ) : this(0, colors, activeState, focusManager, focusRequester, query, onQueryChange)

    /**
     * The casts of p1 to p3 expect a scope, then a Composer, then a Number. The scope is an
     * AnimatedVisibilityScope for kind 0 and a ColumnScope for every other kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val textState = this.text
        val target = this.target
        val owner = this.owner
        val callback = this.callback
        val holder = this.holder
        // Composer.Empty is the marker compared against in every caching block below: a cached
        // read equal to it means nothing is stored yet, so the callback must be created.
        val empty = androidx.compose.runtime.Composer.Empty
        val selectionState = this.selectionState
        // Every kind other than 0 falls into the sheet branch, not only kind 1.
        return when (kind) {
            0 -> {
                val row = p1 as androidx.compose.animation.AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The bare Modifier is the starting point for the row, both icons, the text field
                // and the Cancel label, so none of these inherits the row's shadow, background or
                // border.
                val outer = Modifier
                val rowModifier = androidx.compose.foundation.layout.m0_2.f(outer, 1f)
                val shadowShape = AppShapes.rounded()
                val shadowColor = androidx.compose.ui.graphics.y.b
                val roundedBg = androidx.compose.ui.draw.a_2.c(
                    androidx.compose.ui.draw.a_2.k(rowModifier, 12f, shadowShape, shadowColor, shadowColor, 4),
                    AppShapes.rounded()
                )
                // These colors feed the field background, the border stroke, both icon tints, the
                // text color, the cursor and the Cancel label.
                val colors = owner as AppColors
                val rendBorder = androidx.compose.foundation.d_2.g(
                    roundedBg,
                    colors.fieldBackground,
                    androidx.compose.ui.graphics.RectangleShape
                )
                val borderShape = AppShapes.rounded()
                // Each modifier call wraps the result of the one before it: roundedBg wraps
                // rowModifier, rendBorder wraps roundedBg, and withStroke wraps the stroked
                // rendBorder. Only withStroke reaches the row node, at the node call below.
                val withStroke = androidx.compose.foundation.layout.c_2.u(
                    androidx.compose.foundation.d_2.i(rendBorder, 1f, colors.fieldBorder, borderShape),
                    14f, 10f
                )
                val cAlign = androidx.compose.ui.Alignment.CenterVertically
                val arrangement = androidx.compose.foundation.layout.h.a
                val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                    androidx.compose.foundation.layout.h.g(Dimens.spacingSmall),
                    cAlign,
                    composer,
                    48
                )
                // The cast requires the Composer passed as p2 to be an m_2. Its members are used
                // for all node setup and callback caching in this branch.
                val composerImpl = composer as androidx.compose.runtime.m_2
                // keyHash is read before the node is set up and compared with composerImpl.M()
                // afterward to decide whether the key-hash update runs.
                val keyHash = composerImpl.P
                val locals = composerImpl.n()
                val node = androidx.compose.ui.a_2.d(composer, withStroke)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                // composerImpl.O picks between m(nodeFactory) and j0(). The same flag is checked
                // again below, so the key-hash update also runs whenever O is true.
                if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.j0()
                // The three c_2.O calls pass rowPolicy, locals and then node, each paired with its
                // own g_2 member, in the order shown.
                androidx.compose.runtime.c_2.O(
                    composer,
                    rowPolicy,
                    androidx.compose.ui.node.g_2.f
                )
                androidx.compose.runtime.c_2.O(
                    composer,
                    locals,
                    androidx.compose.ui.node.g_2.e
                )
                val block = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != keyHash) {
                    ComposeNodes.updateKeyHash(keyHash, composerImpl, keyHash, block)
                }
                androidx.compose.runtime.c_2.O(
                    composer,
                    node,
                    androidx.compose.ui.node.g_2.d
                )
                val column = androidx.compose.foundation.layout.k0_2.a
                // The search icon and the clear icon share iconSize, so changing it resizes both.
                val searchIcon = SearchIcon.get()
                val iconSize = 20f
                val iconModifier = androidx.compose.foundation.layout.m0_2.o(outer, iconSize)
                // The search icon gets a null description, while the clear icon is given "Clear".
                androidx.compose.material3.O_2.a(
                    432,
                    0,
                    colors.iconTint,
                    composer,
                    iconModifier,
                    searchIcon,
                    null
                )
                val bodyStyle = androidx.compose.ui.text.K_2.a(
                    TypeScale.bodyLarge,
                    colors.textPrimary,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16777214
                )
                val cursorColor = androidx.compose.ui.graphics.SolidColor(colors.accent)
                val keyboardOptions = androidx.compose.foundation.text.t_2(0, null, 0, 3, 119)
                composerImpl.W(-2041201061)
                val focusManager = holder as androidx.compose.ui.focus.FocusManager
                // The focusManager change check decides whether a new DispatchFunction is built.
                // Otherwise the value returned by M() is reused as the IME action.
                val convert = composerImpl.i(focusManager)
                var next = composerImpl.M()
                if (convert || next === empty) {
                    next = DispatchFunction(focusManager, 5)
                    composerImpl.g0(next)
                }
                val onImeAction = next as Function1<Any?, Unit>
                composerImpl.q(false)
                // keyboardActions receives onImeAction as its third argument, so the IME action on
                // the field runs the DispatchFunction built over focusManager.
                val keyboardActions = androidx.compose.foundation.text.s_2(
                    null,
                    null,
                    onImeAction,
                    47
                )
                val weighted = column.a(outer, true)
                // The same focusRequester is attached to the field here and used in the focus
                // block near the end, so that block targets this field.
                val focusRequester = target as androidx.compose.ui.focus.FocusRequester
                val fieldModifier = androidx.compose.ui.focus.a_2.e(weighted, focusRequester)
                val query = textState as String
                // ScreenSectionLambda is drawn through its composable invoke (it is no compiled
                // Function3 the composable lambda could call), with the field as its receiver.
                val placeholder = ScreenSectionLambda(0, query, colors)
                // The decoration lambda forwards the field's inner content to
                // ScreenSectionLambda's invoke, which was built with the query and colors.
                val decoration = androidx.compose.runtime.internal.f_2.c(
                    836377622,
                    @Composable { inner: @Composable () -> Unit -> placeholder(inner) },
                    composer
                )
                // onQueryChange serves three roles: the field's change callback, the argument of
                // the clear action, and an input of the Cancel action.
                val onQueryChange = callback as Function1<String, Unit>
                androidx.compose.foundation.text.d_2.b(
                    query,
                    onQueryChange,
                    fieldModifier,
                    false,
                    false,
                    bodyStyle,
                    keyboardOptions,
                    keyboardActions,
                    true,
                    0,
                    0,
                    null,
                    null,
                    null,
                    cursorColor,
                    decoration,
                    composer,
                    102236160,
                    196608,
                    15896
                )
                composerImpl.W(-2041186941)
                // The clear icon is only shown while there is a query to clear.
                if (query.length > 0) {
                    // Example: with query "run" the length is 3, so this block runs; with an empty
                    // query the block is skipped and no clear icon is drawn.
                    val clearIcon = AppIcons.clear()
                    val clearModifier = androidx.compose.foundation.layout.m0_2.o(outer, iconSize)
                    composerImpl.W(-2041180782)
                    // The clear action is cached per onQueryChange instance, so a new lambda from
                    // the caller leads to a new StringCallback.
                    val changed = composerImpl.g(onQueryChange)
                    var next2 = composerImpl.M()
                    if (changed || next2 === empty) {
                        next2 = StringCallback(onQueryChange, 0)
                        composerImpl.g0(next2)
                    }
                    val onClear = next2 as Function0<Unit>
                    composerImpl.q(false)
                    val clickable = AppComponents.clickable(
                        clearModifier,
                        onClear,
                        false,
                        7
                    )
                    androidx.compose.material3.O_2.a(
                        48,
                        0,
                        colors.iconTint,
                        composer,
                        clickable,
                        clearIcon,
                        "Clear"
                    )
                }
                composerImpl.q(false)
                val cancelStyle = FontStyles.withWeight(TypeScale.labelLarge, androidx.compose.ui.text.font.FontWeight.W600)
                composerImpl.W(-2041171719)
                // Kotlin's `or` on Booleans evaluates both operands, so both change checks run
                // even when the first one returns true.
                val cancelChanged = composerImpl.i(focusManager) or composerImpl.g(onQueryChange)
                var next3 = composerImpl.M()
                if (cancelChanged || next3 === empty) {
                    // The Cancel action gets focusManager, onQueryChange and the activeState
                    // passed in through the constructor (stored as selectionState), so all three
                    // are reachable when Cancel is clicked.
                    next3 = DeferredActionRunner(focusManager, onQueryChange, selectionState, 3)
                    composerImpl.g0(next3)
                }
                val onCancel = next3 as Function0<Unit>
                composerImpl.q(false)
                // Cancel is drawn in the accent color with labelLarge at weight W600, and it gets
                // clickable the same way the clear icon does.
                androidx.compose.material3.O0_2.b(
                    "Cancel",
                    AppComponents.clickable(outer, onCancel, false, 7),
                    colors.accent,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    cancelStyle,
                    composer,
                    6,
                    0,
                    65528
                )
                composerImpl.q(true)
                val unit = Unit
                composerImpl.W(-2026688313)
                var next4 = composerImpl.M()
                // This block is created only when nothing is cached and has no change check, so
                // the stored instance is kept across recompositions.
                if (next4 === empty) {
                    val effect: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { focusRequester.requestFocus() }
                    next4 = effect
                    composerImpl.g0(next4)
                }
                val requestFocus = next4 as Function2<*, *, *>
                composerImpl.q(false)
                // J_2.d receives Unit together with the cached suspend block, whose only action is
                // requesting focus on focusRequester.
                androidx.compose.runtime.J_2.d(
                    composer,
                    unit,
                    requestFocus
                )
                // Kind 0 always produces Unit; nothing from the row is returned.
                unit
            }
            else -> {
                val sheetScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Worked values: flags 16 gives 16 and 0x11 = 16, so D() is consulted and, if it
                // returns true, only Q() runs and no dialog is drawn. Flags 17 gives 17 and flags
                // 0 gives 0, so those values always take the drawing path.
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The cast is unchecked, so a set with other element types is only noticed
                    // where an element is used.
                    val it2 = selectionState.value as Set<java.time.DayOfWeek>
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-2050715172)
                    // The weekday setter is rebuilt only when selectionState itself reports a
                    // change; otherwise the cached StateSetterLambda is reused.
                    val selectionChanged = composerImpl.g(selectionState)
                    var next = composerImpl.M()
                    if (selectionChanged || next === empty) {
                        next = StateSetterLambda(selectionState, 6)
                        composerImpl.g0(next)
                    }
                    val onSelectionChange = next as Function1<Any?, Unit>
                    composerImpl.q(false)
                    val dateState = holder as androidx.compose.runtime.MutableState<Any?>
                    // The date state holds an epoch-day count as a Number. toLong truncates a
                    // fractional value, so 3.7 would be read as day 3.
                    val epochDay = LocalDate.ofEpochDay((dateState.value as Number).toLong())
                    composerImpl.W(-2050710168)
                    val dateChanged = composerImpl.g(dateState)
                    var next2 = composerImpl.M()
                    if (dateChanged || next2 === empty) {
                        next2 = StateSetterLambda(dateState, 7)
                        composerImpl.g0(next2)
                    }
                    val onDateChange = next2 as Function1<Any?, Unit>
                    composerImpl.q(false)
                    composerImpl.W(-2050706592)
                    val onConfirm = callback as Function2<*, *, *>
                    // The save action depends on three inputs, and `or` checks all of them, so
                    // replacing any one of onConfirm, selectionState or dateState rebuilds it.
                    val confirmChanged = composerImpl.g(onConfirm) or composerImpl.g(selectionState) or
                        composerImpl.g(dateState)
                    var next3 = composerImpl.M()
                    if (confirmChanged || next3 === empty) {
                        // DeferredActionRunner receives the two state holders themselves, not the
                        // it2 and epochDay values read in this composition.
                        next3 = DeferredActionRunner(onConfirm, selectionState, dateState, 4)
                        composerImpl.g0(next3)
                    }
                    val onSave = next3 as Function0<Unit>
                    composerImpl.q(false)
                    // RepeatDialog receives the workout, the current weekday set and its setter,
                    // the current date and its setter, startDate from target, onDismiss from text,
                    // and the save action.
                    RepeatDialog(
                        owner as WorkoutFull,
                        it2,
                        onSelectionChange,
                        epochDay,
                        onDateChange,
                        target as LocalDate,
                        textState as Function0<Unit>,
                        onSave,
                        composerImpl,
                        8
                    )
                }
                // Both the drawing path and the Q() path return Unit.
                Unit
            }
        }
    }
}
