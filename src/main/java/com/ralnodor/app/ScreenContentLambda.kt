/*
 * Draws the bodies of many small screen parts (exercise and muscle pickers, hero WOD cards, lift
 * inputs, calendar headers, gym desk and billing rows, measurement fields and performance
 * summaries) from one Function3 class whose integer kind picks the body. Each instance carries two
 * captured values, first and second, and each body casts them to the types it needs, so a kind
 * built with the wrong values throws at its cast when invoked. invoke gets a receiver, a composer
 * and a changed bit mask; most bodies first test the mask and D(), call Q() instead of drawing
 * when that test passes, and otherwise emit their nodes and callbacks. Callbacks are made again
 * only when the values they capture report a change or the value read back is Composer.Empty.
 * Kinds 18 and 20 to 28 go to private helpers, the other listed kinds are drawn inline, and any
 * other number falls to the session stats body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ZIndexElement
import app.icons.VectorIcons
import app.symbols.SymbolIcons
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.calendar.CalendarActionLambda2
import com.ralnodor.app.feature.calendar.CalendarCallback
import com.ralnodor.app.feature.calendar.CalendarComposables
import com.ralnodor.app.feature.calendar.CalendarContentLambda
import com.ralnodor.app.feature.calendar.CalendarState
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.StateSetterLambda
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.billing.GymNavigationAction
import com.ralnodor.app.feature.gym.billing.MiscFunctionSwitch
import com.ralnodor.app.feature.gym.branding.BrandingKt
import com.ralnodor.app.feature.gym.desk.DeskMarker
import com.ralnodor.app.feature.gym.desk.FoundReader
import com.ralnodor.app.feature.gym.desk.Looking
import com.ralnodor.app.feature.gym.desk.ReceiptFormat
import com.ralnodor.app.feature.gym.desk.RefundsSectionContent
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.gym.email.EmailStatus
import com.ralnodor.app.feature.gym.measurements.MeasureField
import com.ralnodor.app.feature.gym.measurements.MeasurementDraft
import com.ralnodor.app.feature.gym.measurements.MeasurementGroup
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents
import com.ralnodor.app.feature.gym.screens.AnnouncementItem
import com.ralnodor.app.feature.gym.screens.GymHomeHandlers
import com.ralnodor.app.feature.gym.screens.GymRouteAction
import com.ralnodor.app.feature.gym.screens.ScreenCallback
import com.ralnodor.app.feature.gym.screens.ScreenStateSetter
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.picker.CategoryPickerState
import com.ralnodor.app.feature.program.picker.PickerCallbacks
import com.ralnodor.app.feature.program.picker.PickerClickAction
import com.ralnodor.app.feature.program.picker.CategoryResults
import com.ralnodor.app.feature.program.plans.LiftInputState
import com.ralnodor.app.feature.program.ui.FormRow
import com.ralnodor.app.feature.program.ui.ReorderState
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSummaryKind
import com.ralnodor.app.feature.prs.ui.rawOptionValue
import com.ralnodor.app.feature.prs.ui.OptionRenderer
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.prs.ui.PrsToast
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt
import com.ralnodor.app.feature.prs.ui.sessions.SessionViewState
import com.ralnodor.app.feature.prs.ui.sessions.StatChip
import com.ralnodor.app.nav.AccountReminder
import com.ralnodor.app.ui.components.AppComponents
import app.data2.WorkoutFull as PickerHost
import app.gym.model.GymMembership
import support.ComposeSupport
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Content lambdas for several screens. [kind] selects which body runs; [first] and
 * [second] are the values that body captured.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 18 body: lays out the bodyParts of first (a WorkoutCategory) as a column of rows with
     * up to three ExerciseTile items each. Each tile gets a click callback that passes its
     * BodyPart to second, which is cast to a one-argument function. Each row repeats the column's
     * node sequence, with rowPolicy and the bare base modifier in place of columnPolicy and the
     * padded modifier.
     */
    private fun bodyPartGrid(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        // Q() is taken only when the mask has bit 0x10 set and bit 0x01 clear and D() returns
        // true. For example, changed 16 gives 16 and 0x11 = 16 and may skip, while 17 gives 17 and
        // always runs the body. Most bodies in this class open with the same test.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val base = androidx.compose.ui.m_2.a
            val modifier = androidx.compose.foundation.layout.c_2.v(base, Dimens.screenHorizontal, 0f, 2)
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.g(Dimens.spacingMedium),
                androidx.compose.ui.Alignment.Start, composer, 0,
            )
            val impl = composer as androidx.compose.runtime.m_2
            // Emit the column node and apply its policy, locals, key hash and modifier.
            val keyHash = impl.P
            val locals = impl.n()
            val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (impl.O || impl.M() != keyHash) {
                ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
            impl.W(82310046)
            // Group into rows of 3.
            for (row in (first as WorkoutCategory).bodyParts.chunked(3)) {
                val rowPolicy = h0_2.b(
                    androidx.compose.foundation.layout.h.g(Dimens.spacingMedium),
                    androidx.compose.ui.Alignment.Top, composer, 0,
                )
                val rowKeyHash = impl.P
                val rowLocals = impl.n()
                val rowModifier = androidx.compose.ui.a_2.d(composer, base)
                val rowFactory = androidx.compose.ui.node.g_2.b
                impl.a0()
                if (impl.O) {
                    impl.m(rowFactory)
                } else {
                    impl.j0()
                }
                androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composer, rowLocals, androidx.compose.ui.node.g_2.e)
                val setRowKeyHash = androidx.compose.ui.node.g_2.g
                if (impl.O || impl.M() != rowKeyHash) {
                    ComposeSupport.applyKeyHash(rowKeyHash, impl, rowKeyHash, setRowKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, rowModifier, androidx.compose.ui.node.g_2.d)
                val rowScope = k0_2.a
                impl.W(918215260)
                for (item in row) {
                    val part = item as BodyPart
                    val displayName = part.displayName
                    // Icons are looked up by key. BodyPart.TotalBody uses the fixed key
                    // muscle.wholeBody. Every other part joins the muscle. prefix with its raw
                    // value through CalendarUtils.concatTwo.
                    val iconKey = if (part == BodyPart.TotalBody) "muscle.wholeBody" else CalendarUtils.concatTwo("muscle.", part.raw)
                    impl.W(1847992745)
                    // second is cast inside the loop, once per tile. If the instance holds
                    // anything other than a one-argument function, this throws at the first tile.
                    // A category with no body parts never reaches the cast.
                    val onSelect = second as Function1<Any?, Unit>
                    // The Boolean or is an infix function, so both impl.g checks run on every
                    // pass. With || instead, the part check would be skipped whenever the callback
                    // check already reported a change.
                    val changedAny = impl.g(onSelect) or impl.g(part)
                    var onClick = impl.M()
                    // A PickerClickAction tagged 1 is built only when a check reports a change or
                    // the value read back is Composer.Empty. Otherwise the instance read back is
                    // reused, so a tile keeps the same callback object while onSelect and its part
                    // stay the same.
                    if (changedAny || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = PickerClickAction(1, onSelect, part)
                        impl.g0(onClick)
                    }
                    impl.q(false)
                    // Each tile gets the modifier from rowScope.a(base, true), the same call the
                    // spacers below use. Tiles and spacers therefore take their share of the row
                    // on equal terms.
                    androidx.compose.runtime.drawComposable(composer, 384) { com.ralnodor.app.feature.program.ui.ExerciseTile(displayName, iconKey, onClick as Function0<Unit>, rowScope.a(base, true)) }
                }
                impl.q(false)
                impl.W(918231434)
                // Keep a row's tiles the same width when it has fewer than 3.
                val missing = 3 - row.size
                for (index in 0 until missing) {
                    androidx.compose.foundation.layout.c_2.e(composer, rowScope.a(base, true))
                }
                impl.q(false)
                // q(false) pairs with the spacer loop's W(918231434) and q(true) with this row's
                // a0(). Everything the row opened is matched before the next chunk repeats the
                // sequence.
                impl.q(true)
            }
            // After the last row, q(false) pairs with W(82310046) and q(true) with the column's
            // a0(). An empty category still runs both.
            impl.q(false)
            impl.q(true)
        }
        return Unit
    }

    /**
     * Kind 20 body: shows AccountSignUpPrompt for the AccountReminder.Kind in first. Both
     * callbacks come from the PickerCallbacks in second: onFinishSignUp for opening and
     * onCloseReminder for closing. Nothing here is rebuilt on change, because no callback is
     * built.
     */
    private fun accountReminder(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val callbacks = second as PickerCallbacks
            val onOpen = callbacks.onFinishSignUp
            androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.program.picker.AccountSignUpPrompt(first as AccountReminder.Kind, onOpen, callbacks.onCloseReminder) }
        }
        return Unit
    }

    /**
     * Kind 21 body: a padded column holds an uppercase Hero WODs header, then a nested column
     * spaced at 10 with one HeroCard per HeroWOD in first. Both columns use factory, setPolicy,
     * setLocals, setKeyHash and setModifier, which are read once from g_2 and reused for the inner
     * node.
     */
    private fun heroWods(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val base = androidx.compose.ui.m_2.a
            val modifier = androidx.compose.foundation.layout.c_2.v(base, Dimens.screenHorizontal, 0f, 2)
            val spacing = androidx.compose.foundation.layout.h.g(Dimens.spacingMedium)
            val columnAlignment = androidx.compose.ui.Alignment.Start
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(spacing, columnAlignment, composer, 0)
            val impl = composer as androidx.compose.runtime.m_2
            val keyHash = impl.P
            val locals = impl.n()
            val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            val setPolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.O(composer, columnPolicy, setPolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.O(composer, locals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (impl.O || impl.M() != keyHash) {
                ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.O(composer, nodeModifier, setModifier)
            // The header is a child of the outer column. The outer spacingMedium gap therefore
            // separates it from the card list, while the inner 10 gap separates one card from the
            // next.
            com.ralnodor.app.feature.program.ui.UppercaseText(6, 6, 0L, composer, null, "Hero WODs")
            // The trailing 6 passed here differs from the 0 used for the outer column policy. The
            // alignment object is the same columnAlignment value in both.
            val listPolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.g(10f),
                columnAlignment, composer, 6,
            )
            val listKeyHash = impl.P
            val listLocals = impl.n()
            val listModifier = androidx.compose.ui.a_2.d(composer, base)
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, listPolicy, setPolicy)
            androidx.compose.runtime.c_2.O(composer, listLocals, setLocals)
            if (impl.O || impl.M() != listKeyHash) {
                ComposeSupport.applyKeyHash(listKeyHash, impl, listKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, listModifier, setModifier)
            impl.W(-22244682)
            // first is iterated as a raw List and each element is cast to HeroWOD. An element of
            // another type throws at its own position, after the earlier cards were emitted. An
            // empty list leaves the header above an empty inner column.
            for (item in first as List<*>) {
                val wod = item as HeroWOD
                impl.W(360011045)
                val callbacks = second as PickerCallbacks
                // callbacks is checked with g and wod with i, and both checks run because or does
                // not short-circuit. A new PickerClickAction tagged 4 holding these two values is
                // built only on a reported change or an empty slot.
                val changedAny = impl.g(callbacks) or impl.i(wod)
                var onClick = impl.M()
                if (changedAny || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = PickerClickAction(4, callbacks, wod)
                    impl.g0(onClick)
                }
                impl.q(false)
                androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.program.hero.HeroCard(wod, onClick as Function0<Unit>) }
            }
            // No q(false) or q(true) follows the loop in this method. The single e0_2.x call with
            // false, true, true comes after it instead, one argument for each of the open W group
            // and the two a0() nodes.
            e0_2.x(impl, false, true, true)
        }
        return Unit
    }

    /**
     * Kind 22 body: for each lift in the LiftInputState in first, draws a FormRow and, when
     * needed, an error caption below it. Colors come from second. This method opens no layout node
     * of its own; the rows follow one another in whatever holds this lambda.
     */
    private fun liftInputs(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val inputs = first as LiftInputState
            // Each item is cast to String. The index is used only for the divider test.
            inputs.lifts.forEachIndexed { index, item ->
                val lift = item as String
                val impl = composer as androidx.compose.runtime.m_2
                impl.W(1331619431)
                // A divider comes before every row except the first, so three lifts give two
                // dividers and one lift gives none. The W/q pair wraps this test whether or not it
                // draws.
                if (index > 0) {
                    androidx.compose.runtime.drawComposable(impl, 0) { com.ralnodor.app.feature.program.ui.InsetDivider() }
                }
                impl.q(false)
                val colors = second as AppColors
                // The row content is a CalendarContentLambda tagged 13, wrapped by f_2.c under the
                // fixed key -1980259204 and passed through composableAs. It holds colors, this
                // lift and the same inputs object, so every row reads one shared input state.
                androidx.compose.runtime.drawComposable(impl, 384) { FormRow(
                    androidx.compose.runtime.composableAs(androidx.compose.runtime.internal.f_2.c(-1980259204, CalendarContentLambda(colors, lift, inputs, 13), impl)),
                ) }
                impl.W(1331644191)
                // selectedLifts.value is cast to a Set and checked for this lift name. Only a lift
                // in that set gets the caption, which is built from Check the number for, the lift
                // and a full stop, drawn in colors.error with caption style.
                if ((inputs.selectedLifts.value as Set<*>).contains(lift)) {
                    val message = ComposeSupport.concat3("Check the number for ", lift, ".")
                    val style = TypeScale.caption
                    val base = androidx.compose.ui.m_2.a
                    val side = Dimens.spacingLarge
                    O0_2.b(
                        message, androidx.compose.foundation.layout.c_2.x(base, side, 0f, side, Dimens.spacingSmall, 2), colors.error, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl, 0, 0, 65528,
                    )
                }
                impl.q(false)
            }
        }
        return Unit
    }

    /**
     * Kind 23 body: returns a Modifier, not Unit, so it has no skip test and emits no node. It
     * builds on the receiver Modifier for the item whose key is second, in the ReorderState in
     * first. It adds the callback from CalendarCallback(18) through layout.o.n, then a
     * ZIndexElement, then a layer block fed by the shift computed here.
     */
    private fun reorderModifier(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = receiver as androidx.compose.ui.Modifier
        val composer = composerArg as androidx.compose.runtime.i
        val impl = composer as androidx.compose.runtime.m_2
        impl.W(1946273146)
        val reorder = first as ReorderState
        val draggedState = reorder.draggedKey
        val dragged = draggedState.value
        val key = second as String
        // With no drag in progress the dragged value is null, which never equals a String key, so
        // isDragged is false for every item.
        val isDragged = dragged == key
        val current = draggedState.value
        val shift: Float
        // The dragged item itself gets shift 0, and so does every item when no drag is active.
        // Only the other items can move.
        if (current != null && key != current) {
            val order = reorder.keys
            val fromIndex = (order.value as List<*>).indexOf(draggedState.value)
            val targetIndex = reorder.targetIndex()
            val keyIndex = (order.value as List<*>).indexOf(key)
            // indexOf gives -1 for a key not in the list. Example with keys A, B, C, D and height
            // 40: dragging A (fromIndex 0) to targetIndex 2 gives B and C -40 and D 0; dragging D
            // (fromIndex 3) to targetIndex 1 gives B and C +40 and A 0. Without an itemHeights
            // entry for the dragged key, size is null and nothing moves.
            val size = (reorder.itemHeights as Map<*, *>)[current] as Float?
            if (size != null) {
                // Items between the old and new place move by the dragged item's size.
                shift = if (fromIndex < targetIndex && fromIndex + 1 <= keyIndex && keyIndex <= targetIndex) {
                    -size
                } else if (fromIndex <= targetIndex || targetIndex > keyIndex || keyIndex >= fromIndex) {
                    // Equal indexes land here. When targetIndex equals fromIndex, fromIndex <=
                    // targetIndex holds, so every other item gets 0.
                    0f
                } else {
                    // Reached only when targetIndex < fromIndex and targetIndex <= keyIndex <
                    // fromIndex. These are the items between the new slot and the old one when an
                    // item is dragged toward the start of the list.
                    size
                }
            } else {
                shift = 0f
            }
        } else {
            shift = 0f
        }
        // c_2.b is called with the target shift and the label reorderShift. The layer block below
        // captures its result, not shift, and that result is also what the layer check runs g on.
        val animatedShift = androidx.compose.animation.core.c_2.b(shift, null, "reorderShift", impl, 3072, 22)
        impl.W(1890560959)
        // The CalendarCallback tagged 18 depends on reorder (checked with g) and key (checked with
        // i). A change in either, or an empty slot, builds it again.
        val changedAny = impl.g(reorder) or impl.i(key)
        var onMeasured = impl.M()
        val empty = androidx.compose.runtime.Composer.Empty
        if (changedAny || onMeasured === empty) {
            onMeasured = CalendarCallback(18, reorder, key)
            impl.g0(onMeasured)
        }
        impl.q(false)
        val measured = androidx.compose.ui.layout.o.n(modifier, onMeasured as Function1<Any?, Unit>)
        // Only the dragged item gets z-index 1, so it is placed above siblings that keep 0.
        // ZIndexElement goes after the modifier from o.n in the chain.
        val zIndex = if (isDragged) 1f else 0f
        val layered = measured.then(ZIndexElement(zIndex))
        impl.W(1890565496)
        // isDragged, reorder and the c_2.b result all feed this check. The CalendarActionLambda2
        // tagged 6 is therefore rebuilt when a drag starts or ends, not only when the shift result
        // changes.
        val layerChanged = impl.h(isDragged) or impl.g(reorder) or impl.g(animatedShift)
        var layerBlock = impl.M()
        if (layerChanged || layerBlock === empty) {
            layerBlock = CalendarActionLambda2(isDragged, reorder, animatedShift, 6)
            impl.g0(layerBlock)
        }
        impl.q(false)
        // G_2.x receives the chained modifier and the layer block. The following q(false) pairs
        // with W(1946273146) opened at the start, and the resulting Modifier goes back to the
        // caller.
        val result = androidx.compose.ui.graphics.G_2.x(layered, layerBlock as Function1<Any?, Unit>)
        impl.q(false)
        return result
    }

    /**
     * Kind 24 body: in the RowScope receiver, draws the label Measured as, given row.a(base,
     * true), followed by the style title of the PerformanceMetric in second. Both texts use
     * bodySmall; colors come from first, text for the label and textLight for the title.
     */
    private fun measuredAsRow(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val row = receiver as RowScope
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        // Here the receiver can add a bit first. If the bits worth 2 and 4 are both clear, 4 is
        // added when g(row) reports a change and 2 otherwise. With changed 16 and no change, dirty
        // is 18, and 18 and 0x13 = 18 may skip. With a change, dirty is 20, 20 and 0x13 = 16, so
        // the body runs.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.m_2).g(row)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val style = TypeScale.bodySmall
            val colors = first as AppColors
            O0_2.b(
                "Measured as", row.a(androidx.compose.ui.m_2.a, true), colors.text, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, style, composer, 6, 0, 65528,
            )
            O0_2.b(
                (second as com.ralnodor.app.feature.prs.model.PerformanceMetric).style.title, null, colors.textLight, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530,
            )
        }
        return Unit
    }

    /**
     * Kind 25 body: a box with PrsComposables.sheetModifier and TopStart alignment holds an
     * OptionSheet over the ArrayList in first. second is passed as the zero-argument function in
     * the fourth position.
     */
    private fun optionSheet(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val modifier = PrsComposables.sheetModifier()
            val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val impl = composer as androidx.compose.runtime.m_2
            val keyHash = impl.P
            val locals = impl.n()
            val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (impl.O || impl.M() != keyHash) {
                ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
            impl.W(-1171467698)
            // rawOptionValue is stored only when the value read back is Composer.Empty, and is
            // reused after that with no change check.
            var labelFor = impl.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (labelFor === empty) {
                labelFor = rawOptionValue
                impl.g0(labelFor)
            }
            // The renderer comes from v.h, called with key -1171465141, impl and false. A new
            // OptionRenderer is made only if that value is Composer.Empty, so one renderer is
            // reused across passes.
            var renderer = com.stripe.bbpos.bbdevice.v.h(-1171465141, impl, false)
            if (renderer === empty) {
                renderer = OptionRenderer()
                impl.g0(renderer)
            }
            impl.q(false)
            // The casts run at this call. first must be an ArrayList, not just any List; labelFor
            // must be a one-argument function returning String; renderer must be a two-argument
            // function.
            PrsComposables.OptionSheet(
                first as ArrayList<*>, labelFor as Function1<Any?, String>, renderer as Function2<Any?, Any?, Unit>,
                second as Function0<Unit>, composer, 432,
            )
            impl.q(true)
        }
        return Unit
    }

    /**
     * Kind 26 body: a column with top padding spacingMedium and spacingSmall between lines shows
     * fixed notes for the PerformanceSummaryKind in first. Each note is a caption in the textLight
     * of the AppColors in second. There is no skip test, so the whole body runs on every call.
     */
    private fun summaryNotes(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val modifier = androidx.compose.foundation.layout.c_2.x(androidx.compose.ui.m_2.a, 0f, Dimens.spacingMedium, 0f, 0f, 13)
        val columnPolicy = androidx.compose.foundation.layout.q_2.a(
            androidx.compose.foundation.layout.h.g(Dimens.spacingSmall),
            androidx.compose.ui.Alignment.Start, composer, 0,
        )
        val impl = composer as androidx.compose.runtime.m_2
        val keyHash = impl.P
        val locals = impl.n()
        val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
        val factory = androidx.compose.ui.node.g_2.b
        impl.a0()
        if (impl.O) {
            impl.m(factory)
        } else {
            impl.j0()
        }
        androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        if (impl.O || impl.M() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
        impl.W(184357804)
        val summaryKind = first as PerformanceSummaryKind
        // The when covers Testing, Strength, Endurance, Capacity and HeroWOD, with four, four,
        // three, three and four notes. Used as an expression, it needs a branch for every value,
        // so a new summary kind stops this from compiling until it gets notes.
        val notes = when (summaryKind) {
            PerformanceSummaryKind.Testing -> listOf(
                "The shaded band is the smallest change that matters. It sits around your average. One result inside the band is probably a normal day-to-day swing, not real progress.",
                "Whiskers show how much a result usually shifts between test days.",
                "The trend is a straight line through your daily bests in this range. It shows the change per month. It needs at least three test days over two weeks or more.",
                "Latest vs PR shows your last test as a percent of your best. So 98% means you were within 2% of your best.",
            )
            PerformanceSummaryKind.Strength -> listOf(
                "Est. 1RM is a guess at your one-rep max, the most you could lift once. It uses your max for more reps and the Epley formula. The formula is weight \u00d7 (1 + reps \u00f7 30). Use it as a guide for your training plan. It isn't a lift you did.",
                "On a 1RM, Est. 5RM runs the same formula backwards. It's the weight that 1RM says you could lift for five reps.",
                "Working weights are a percent of your 1RM or your Est. 1RM. They're rounded to weights the plates can make.",
                "The summary uses your whole history. That's because lifts are tested a few times a block, not every week. The trend uses the range above.",
            )
            PerformanceSummaryKind.Endurance -> listOf(
                "Pace is your time for each part of the distance. For a run, it's per mile or kilometre. For a row or ski, it's per 500 m, like the machine's screen shows.",
                "Since first test compares your best with the first time you logged this test. Latest vs PR shows your last test as a percent of your best.",
                "The summary uses your whole history. That's because these are tested every few weeks, not every few days.",
            )
            PerformanceSummaryKind.Capacity -> listOf(
                "Recent average is the average of your last three test days. It's steadier than any one day's number.",
                "Since first test compares your best with the first time you logged this test. Latest vs PR shows your last test as a percent of your best.",
                "The trend is a straight line through your daily bests in the range above. It shows the change per month.",
            )
            PerformanceSummaryKind.HeroWOD -> listOf(
                "Benchmark WODs are done now and then, not every week. So this shows every time you've done it, instead of a date range.",
                "Rx and scaled are kept as separate scores, since they don't compare. Each one shows the other's best. That way you can watch the gap to Rx close.",
                "Average round is your best time divided by the number of rounds. For an AMRAP, it's the minutes divided by the rounds you finished.",
                "How often is the average gap between the days you've done it.",
            )
        }
        // The notes are plain text only. The Epley formula in the Strength notes is described to
        // the user, not computed here. Each note is one text element, so the column spacing falls
        // between notes.
        for (note in notes) {
            val style = TypeScale.caption
            O0_2.b(
                note, null, (second as AppColors).textLight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65530,
            )
        }
        // q(false) pairs with W(184357804) and q(true) with the column's a0(), in that order.
        impl.q(false)
        impl.q(true)
        return Unit
    }

    /**
     * Kind 27 body: when first holds a PrsToast, shows PrToast with second as its zero-argument
     * callback. A null toast emits nothing. There is no skip test, and second is cast only when a
     * toast is present.
     */
    private fun prToast(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val toast = first as PrsToast?
        if (toast != null) {
            PrsComposables.PrToast(toast, second as Function0<Unit>, composer, 0)
        }
        return Unit
    }

    /**
     * Kind 28 body: the same sheet box as kind 25, holding AthleteResults for the
     * PerformanceAthlete in first. second is the close callback, and null is passed for the two
     * arguments after it.
     */
    private fun athleteResults(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val modifier = PrsComposables.sheetModifier()
            val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val impl = composer as androidx.compose.runtime.m_2
            val keyHash = impl.P
            val locals = impl.n()
            val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (impl.O || impl.M() != keyHash) {
                ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
            val onClose = second as Function0<Unit>
            PrsComposables.AthleteResults(first as PerformanceAthlete, onClose, null, null, composer, 0)
            impl.q(true)
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 18 and 20 to 28 return their helper's result directly, while
     * inline kinds fall through to the shared return Unit. The start alignment, base modifier and
     * Composer.Empty read at the top are read on every call, even by kinds that do not use them.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val columnAlignment = androidx.compose.ui.Alignment.Start
        val baseModifier = androidx.compose.ui.m_2.a
        val emptyValue = androidx.compose.runtime.Composer.Empty
        when (kind) {
            // Kind 0: category results for the WorkoutCategory in first. It passes an empty
            // string, an empty list of ExerciseEntity, a PickerEntryAction tagged 0 built from the
            // host in second, and PickerSheet.defaultLayer.
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val noParts = emptyList<com.ralnodor.app.data.db.ExerciseEntity>()
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(1867908589)
                    var onSelect = impl.M()
                    // CaseDispatchFunction(11) and IndexedAction(13) capture nothing. They are
                    // built only on an empty slot and never rebuilt, since there is no change
                    // check for them.
                    if (onSelect === emptyValue) {
                        onSelect = CaseDispatchFunction(11)
                        impl.g0(onSelect)
                    }
                    val onSelectAction = onSelect as Function1<Any?, Unit>
                    impl.q(false)
                    // Unlike the callbacks around it, selection is a new PickerEntryAction on
                    // every pass that reaches this line.
                    val selection = PickerEntryAction(second as PickerHost, 0)
                    val slot = PickerSheet.defaultLayer
                    impl.W(1867911917)
                    var onDismiss = impl.M()
                    if (onDismiss === emptyValue) {
                        onDismiss = IndexedAction(13)
                        impl.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as Function0<Unit>
                    impl.q(false)
                    CategoryResults(
                        first as WorkoutCategory, "", noParts, onSelectAction, selection, slot,
                        onDismissAction, null, impl, 1576368,
                    )
                }
            }

            // Kind 1: exercise results for the list in first. It passes an empty string, a fresh
            // PickerEntryAction tagged 0 from the host in second, PickerSheet.defaultLayer and an
            // empty list. IndexedAction(21) is the only value read back from the slot, and it is
            // built once.
            1 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val selection = PickerEntryAction(second as PickerHost, 0)
                    val slot = PickerSheet.defaultLayer
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(103697440)
                    var onDismiss = impl.M()
                    if (onDismiss === emptyValue) {
                        onDismiss = IndexedAction(21)
                        impl.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as Function0<Unit>
                    impl.q(false)
                    com.ralnodor.app.feature.program.picker.ExerciseResults(
                        first as List<*>, "", selection, slot, onDismissAction, null, emptyList(), null,
                        impl, 24624, 224,
                    )
                }
            }

            // Kind 2: an uppercase header for selectedDate of the CalendarState in first, in
            // dateHeader style and the textLight of the AppColors in second.
            2 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val day = first as CalendarState
                    // localizedFormatter receives two pattern strings, and the choice of which one
                    // shapes the output is made inside it.
                    val formatter = com.ralnodor.app.feature.calendar.localizedFormatter("EEEEdMMMM", "EEEE, MMMM d")
                    // uppercase() with no argument uses the root locale, so the day and month
                    // names from the formatter are upper-cased by locale-independent rules.
                    val label = day.selectedDate.format(formatter).uppercase()
                    val style = TypeScale.dateHeader
                    val color = (second as AppColors).textLight
                    O0_2.b(
                        label,
                        androidx.compose.foundation.layout.c_2.x(androidx.compose.ui.m_2.a, 0f, Dimens.spacingSmall, 0f, Dimens.spacingMedium, 5),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65528,
                    )
                }
            }

            // Kind 3: a row centered vertically with a content-copy icon at size 18 in
            // colors.primary. Next to it is a W600 caption built from Creates a new workout on,
            // the LocalDate in second and a full stop.
            3 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = h0_2.b(androidx.compose.foundation.layout.h.g(Dimens.spacingSmall), rowAlignment, composer, 48)
                    val impl = composer as androidx.compose.runtime.m_2
                    val keyHash = impl.P
                    val locals = impl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, baseModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
                    val icon = VectorIcons.contentCopy
                    val colors = first as AppColors
                    androidx.compose.material3.O_2.a(432, 0, colors.primary, composer, m0_2.o(baseModifier, 18f), icon, null)
                    // The date uses the fixed pattern MMM d, yyyy with the default locale. Month
                    // abbreviations follow that locale, while the field order stays as written.
                    val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
                    val text = ComposeSupport.concat3("Creates a new workout on ", (second as LocalDate).format(formatter), ".")
                    val style = FontStyles.withWeight(TypeScale.caption, androidx.compose.ui.text.font.FontWeight.W600)
                    O0_2.b(
                        text, null, colors.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 65530,
                    )
                    impl.q(true)
                }
            }

            // Kind 4: a column holds a two-choice SegmentedControl bound to the MutableState in
            // first. A centered preview column with BrandPreview and BrandSwatches for the
            // GymBrandLook in second follows it. The two columns are siblings: q(true) closes the
            // first before the preview column is opened.
            4 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // gap is used twice, for c_2.u on the outer modifier and as the spacing of the
                    // preview column.
                    val gap = 20f
                    val modifier = androidx.compose.foundation.layout.c_2.u(baseModifier, gap, 14)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.c, columnAlignment, composer, 0)
                    val impl = composer as androidx.compose.runtime.m_2
                    val keyHash = impl.P
                    val locals = impl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, setModifier)
                    // options is listOf(true, false), so the control offers exactly two values.
                    // The choice goes to StateSetterLambda tagged 19, which holds chartMode, and
                    // MiscFunctionSwitch tagged 10 supplies the labels.
                    val options = listOf(true, false)
                    val chartMode = first as MutableState<Any?>
                    val value = chartMode.value as Boolean
                    impl.W(1146388011)
                    var onSelect = impl.M()
                    // Both callbacks are built only on an empty slot. The second slot value is
                    // read through v.h with key 1146389277 before one q(false) ends the group.
                    if (onSelect === emptyValue) {
                        onSelect = StateSetterLambda(chartMode, 19)
                        impl.g0(onSelect)
                    }
                    val onSelectAction = onSelect as Function1<Any?, Unit>
                    var label = com.stripe.bbpos.bbdevice.v.h(1146389277, impl, false)
                    if (label === emptyValue) {
                        label = MiscFunctionSwitch(10)
                        impl.g0(label)
                    }
                    val labelFor = label as Function1<Any?, String>
                    impl.q(false)
                    AppComponents.SegmentedControl(options, value, onSelectAction, labelFor, null, composer, 3462, 16)
                    impl.q(true)
                    val fill = m0_2.f(baseModifier, 1f)
                    val edge = 16f
                    val previewModifier = androidx.compose.foundation.layout.c_2.x(
                        androidx.compose.foundation.layout.c_2.v(fill, edge, 0f, 2), 0f, 0f, 0f, edge, 7,
                    )
                    val centered = androidx.compose.ui.Alignment.CenterHorizontally
                    val previewPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(gap), centered, composer, 54)
                    val previewKeyHash = impl.P
                    val previewLocals = impl.n()
                    val previewNodeModifier = androidx.compose.ui.a_2.d(composer, previewModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, previewPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, previewLocals, setLocals)
                    if (impl.O || impl.M() != previewKeyHash) {
                        ComposeSupport.applyKeyHash(previewKeyHash, impl, previewKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, previewNodeModifier, setModifier)
                    // chartMode.value is read again instead of reusing value; both reads happen in
                    // the same pass.
                    val chart = chartMode.value as Boolean
                    val look = second as GymBrandLook
                    BrandingKt.BrandPreview(look, chart, composer, 0)
                    BrandingKt.BrandSwatches(look, composer, 0)
                    impl.q(true)
                }
            }

            // Kind 5: lists the found readers from first, which must be a DeskMarker that is also
            // Looking; any other state throws at the cast. Each reader name is a clickable
            // full-width row in colors.primary, with a section divider before every row after the
            // first.
            5 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    (first as DeskMarker as Looking).found.forEachIndexed { index, item ->
                        val reader = item as FoundReader
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(-1124421930)
                        if (index > 0) {
                            GymUiComponents.SectionDivider(0f, impl, 0, 1)
                        }
                        impl.q(false)
                        val label = reader.name
                        val style = FontStyles.withWeight(TypeScale.body, androidx.compose.ui.text.font.FontWeight.W600)
                        val colors = second as AppColors
                        val fill = m0_2.f(baseModifier, 1f)
                        impl.W(1949435062)
                        // The ReaderAction tagged 5 depends only on the reader. Style and colors
                        // are read on each pass and are not part of the check.
                        val readerChanged = impl.g(reader)
                        var onPick = impl.M()
                        if (readerChanged || onPick === emptyValue) {
                            onPick = ReaderAction(reader, 5)
                            impl.g0(onPick)
                        }
                        val onPickAction = onPick as Function0<Unit>
                        impl.q(false)
                        O0_2.b(
                            label,
                            androidx.compose.foundation.layout.c_2.s(
                                AppComponents.clickableRow(fill, onPickAction, false, 7), GymUiComponents.rowPadding,
                            ),
                            colors.primary, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl, 0, 0, 65528,
                        )
                    }
                }
            }

            // Kind 6: an Add guest button with a small top margin. Its action is a
            // GymNavigationAction tagged 2 holding the NavHostController from first and the member
            // id string from second.
            6 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-1958172879)
                    val navController = first as androidx.navigation.NavHostController
                    // navController is checked with i and memberId with g. A change in either, or
                    // an empty slot, builds a new action.
                    val navChanged = impl.i(navController)
                    val memberId = second as String
                    val changedAny = navChanged or impl.g(memberId)
                    var onAdd = impl.M()
                    if (changedAny || onAdd === emptyValue) {
                        onAdd = GymNavigationAction(2, navController, memberId)
                        impl.g0(onAdd)
                    }
                    val onAddAction = onAdd as Function0<Unit>
                    impl.q(false)
                    AppComponents.ActionButton(
                        "Add guest", onAddAction,
                        androidx.compose.foundation.layout.c_2.x(androidx.compose.ui.m_2.a, 0f, 8f, 0f, 0f, 13),
                        false, null, false, impl, 390, 56,
                    )
                }
            }

            // Kind 7: a GymSection titled Refunds. Its content is a RefundsSectionContent built
            // from the Sale in first and the AppColors in second, wrapped by f_2.c under the fixed
            // key 875486614, and a new content object is made on every run of the body.
            7 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    GymUiComponents.GymSection(
                        null, "Refunds", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(875486614, RefundsSectionContent(first as Sale, second as AppColors), composer),
                        composer, 1572912, 61,
                    )
                }
            }

            // Kind 8: an explanatory line about a personal training sale, built from the
            // GymSellRoute in first and drawn in the textLight of second with bodySmall.
            8 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val formats = ReceiptFormat
                    val route = first as GymSellRoute
                    val memberFirst = route.memberFirst
                    val sessionWhen = route.sessionWhen
                    val name = memberFirst?.trim()?.takeIf { it.isNotEmpty() } ?: "This member"
                    // The name falls back to This member when memberFirst is null or only
                    // whitespace; a value of three spaces trims to empty and is replaced. A null
                    // sessionWhen adds an empty string, and the fixed parts of the sentence stay
                    // around it.
                    val text = CalendarUtils.concatFour(
                        name, "\u2019s personal training, ", sessionWhen ?: "",
                        ". Paying in full marks it paid.",
                    )
                    val style = TypeScale.bodySmall
                    val color = (second as AppColors).textLight
                    val base = androidx.compose.ui.m_2.a
                    val edge = 20f
                    O0_2.b(
                        text, androidx.compose.foundation.layout.c_2.x(base, edge, 8f, edge, 0f, 8), color, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528,
                    )
                }
            }

            // Kind 9: a text field for one MeasureField (first) of the MeasurementDraft held in
            // the MutableState in second, tied to the FocusRequester receiver through a_2.e. The
            // en dash string is passed as the fourth argument.
            9 -> {
                val focus = receiver as androidx.compose.ui.focus.FocusRequester
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // The same receiver bit step as measuredAsRow, applied to the FocusRequester.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.m_2).g(focus)) 4 else 2) else changed
                if ((0x13 and dirty) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val draftState = second as MutableState<Any?>
                    val values = (draftState.value as MeasurementDraft).values
                    val field = first as MeasureField
                    // A field with no stored value shows an empty string; any stored value is
                    // shown through its toString().
                    val stored = values[field]
                    val text = stored?.toString() ?: ""
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-989079040)
                    val changedAny = impl.g(draftState) or impl.g(field)
                    var onChange = impl.M()
                    // The CalendarCallback tagged 11 gets field and draftState, both checked with
                    // g. The text shown is not part of the check, so a new draft value alone does
                    // not rebuild the callback.
                    if (changedAny || onChange === emptyValue) {
                        onChange = CalendarCallback(11, field, draftState)
                        impl.g0(onChange)
                    }
                    val onChangeAction = onChange as Function1<Any?, Unit>
                    impl.q(false)
                    GymUiComponents.GymTextField(
                        text, onChangeAction,
                        androidx.compose.ui.focus.a_2.e(m0_2.s(baseModifier, 96f), focus), "\u2013", 9, 0, false, null, 6,
                        false, 0, false, impl, 27648, 0, 3808,
                    )
                }
            }

            // Kind 10: the title of the MeasurementGroup in first, drawn as a W700 section label
            // in the text color of second.
            10 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val title = (first as MeasurementGroup).title
                    val style = FontStyles.withWeight(TypeScale.sectionLabel, androidx.compose.ui.text.font.FontWeight.W700)
                    val color = (second as AppColors).text
                    val edge = 20f
                    O0_2.b(
                        title, androidx.compose.foundation.layout.c_2.w(baseModifier, edge, 4f, edge, 8f), color, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528,
                    )
                }
            }

            // Kind 11: an Also send by email checkbox row. Example: requested true with
            // status.ready false shows unchecked, but emailRequested keeps true, so the box shows
            // checked again once ready turns true. status.ready is also passed as the fourth
            // argument.
            11 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val emailRequested = second as MutableState<Any?>
                    val requested = emailRequested.value as Boolean
                    val status = first as EmailStatus
                    // Only on while email sending is ready.
                    val emailOn = requested && status.ready
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-934816369)
                    // ScreenStateSetter tagged 5 holds emailRequested and is built only on an
                    // empty slot. The EmailStatus is not captured, so later status changes do not
                    // rebuild it.
                    var onToggle = impl.M()
                    if (onToggle === emptyValue) {
                        onToggle = ScreenStateSetter(emailRequested, 5)
                        impl.g0(onToggle)
                    }
                    val onToggleAction = onToggle as Function1<Any?, Unit>
                    impl.q(false)
                    GymUiComponents.CheckboxRow("Also send by email", emailOn, onToggleAction, status.ready, impl, 390, 0)
                }
            }

            // Kind 12: draws AnnouncementItem for the GymAnnouncement in first with the string in
            // second. A null announcement emits nothing, and second is then never cast.
            12 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val announcement = first as GymAnnouncement?
                    if (announcement != null) {
                        androidx.compose.runtime.drawComposable(composer, 0) { AnnouncementItem(announcement, second as String) }
                    }
                }
            }

            // Kind 13: a Mark Paid button. Its ScreenCallback tagged 6 holds the nullable pending
            // amount from first and the one-argument function from second, and is rebuilt when
            // either check reports a change.
            13 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-512203069)
                    val pendingAmount = first as Int?
                    val amountChanged = impl.g(pendingAmount)
                    val onPaid = second as Function1<Any?, Unit>
                    val changedAny = amountChanged or impl.g(onPaid)
                    var onClick = impl.M()
                    if (changedAny || onClick === emptyValue) {
                        onClick = ScreenCallback(6, pendingAmount, onPaid)
                        impl.g0(onClick)
                    }
                    val onClickAction = onClick as Function0<Unit>
                    impl.q(false)
                    // pendingAmount != null goes in as the fourth argument, so with no pending
                    // amount it is false. The callback is still built, holding the null.
                    AppComponents.ActionButton(
                        "Mark Paid", onClickAction, null, pendingAmount != null, null, false,
                        impl, 6, 52,
                    )
                }
            }

            // Kind 14: inside a Box with the receiver modifier, a Leave Gym list item with the
            // leave symbol and the subtitle You can rejoin with the code. Its action is a
            // GymRouteAction tagged 9 holding the GymHomeHandlers in first and the GymMembership
            // in second.
            14 -> {
                val modifier = receiver as androidx.compose.ui.Modifier
                val composer = composerArg as androidx.compose.runtime.i
                var changed = (changedArg as Number).toInt()
                // The receiver modifier adds its bit only when the bits worth 2 and 4 are clear: 4
                // if g(modifier) reports a change, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.m_2).g(modifier)) 4 else 2)
                }
                if ((0x13 and changed) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = SymbolIcons.leave()
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(1938313193)
                    val handlers = first as GymHomeHandlers
                    val handlersChanged = impl.i(handlers)
                    val membership = second as GymMembership
                    val changedAny = handlersChanged or impl.i(membership)
                    var onLeave = impl.M()
                    // handlers and membership are both checked with i. A change in either, or an
                    // empty slot, builds a new GymRouteAction.
                    if (changedAny || onLeave === emptyValue) {
                        onLeave = GymRouteAction(handlers, membership, 9)
                        impl.g0(onLeave)
                    }
                    val onLeaveAction = onLeave as Function0<Unit>
                    impl.q(false)
                    androidx.compose.runtime.drawComposable(impl, 0) { androidx.compose.foundation.layout.Box(modifier) { com.ralnodor.app.feature.settings.iconListItem(
                        icon, "Leave Gym", "You can rejoin with the code", onLeaveAction,
                    ) } }
                }
            }

            // Kind 15: one SelectableRow for every LeaderboardChoice entry, in declaration order,
            // with a section divider before every row after the first.
            15 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    LeaderboardChoice.entries.forEachIndexed { index, choice ->
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(1494352842)
                        if (index > 0) {
                            GymUiComponents.SectionDivider(0f, impl, 0, 1)
                        }
                        impl.q(false)
                        val title = choice.title
                        val detail = choice.detail
                        // The choice is matched by identity against first. A null first matches no
                        // entry, so no row shows as selected.
                        val selected = choice === (first as LeaderboardChoice?)
                        impl.W(1422027325)
                        val onChoose = second as Function1<Any?, Unit>
                        val changedAny = impl.g(onChoose) or impl.g(choice)
                        var onClick = impl.M()
                        if (changedAny || onClick === emptyValue) {
                            // This callback is a plain Kotlin lambda capturing onChoose and
                            // choice. It is rebuilt when either check reports a change.
                            onClick = { onChoose(choice) }
                            impl.g0(onClick)
                        }
                        val onClickAction = onClick as Function0<Unit>
                        impl.q(false)
                        androidx.compose.runtime.drawComposable(impl, 0) { com.ralnodor.app.feature.tools.ui.SelectableRow(title, detail, selected, onClick = onClickAction) }
                    }
                }
            }

            // Kind 16: a row of a 20-sized icon for the BodyPart in first, looked up by
            // ExerciseUi.iconName and AppComponents.vectorFor. A 10-sized spacer and the part's
            // displayName in body style follow it, with colors from second.
            16 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val part = first as BodyPart
                    val icon = AppComponents.vectorFor(ExerciseUi.iconName(part))
                    val colors = second as AppColors
                    androidx.compose.material3.O_2.a(432, 0, colors.primary, composer, m0_2.o(baseModifier, 20f), icon, null)
                    androidx.compose.foundation.layout.c_2.e(composer, m0_2.o(baseModifier, 10f))
                    val displayName = part.displayName
                    val style = TypeScale.body
                    O0_2.b(
                        displayName, null, colors.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65530,
                    )
                }
            }

            // Kind 17: a padded column with the WorkoutCategory displayName from first as a screen
            // title, followed by the W800 headline Choose Muscle in the text color of second.
            17 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val edge = Dimens.screenHorizontal
                    val modifier = androidx.compose.foundation.layout.c_2.x(
                        androidx.compose.foundation.layout.c_2.v(baseModifier, edge, 0f, 2), 0f, Dimens.spacingSmall, 0f, edge, 5,
                    )
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(6f), columnAlignment, composer, 6)
                    val impl = composer as androidx.compose.runtime.m_2
                    val keyHash = impl.P
                    val locals = impl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
                    AppComponents.ScreenTitle(0, 6, 0L, composer, null, (first as WorkoutCategory).displayName)
                    val style = FontStyles.withWeight(TypeScale.headline, androidx.compose.ui.text.font.FontWeight.W800)
                    O0_2.b(
                        "Choose Muscle", null, (second as AppColors).text, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 6, 0, 65530,
                    )
                    impl.q(true)
                }
            }

            // Kind 18 returns the body-part grid result; first must be a WorkoutCategory and
            // second a one-argument function.
            18 -> return bodyPartGrid(receiver, composerArg, changedArg)

            // Kind 19: the same padded column as kind 17, titled from the CategoryPickerState in
            // first and followed by the headline Choose Focus.
            19 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val edge = Dimens.screenHorizontal
                    val modifier = androidx.compose.foundation.layout.c_2.x(
                        androidx.compose.foundation.layout.c_2.v(baseModifier, edge, 0f, 2), 0f, Dimens.spacingSmall, 0f, edge, 5,
                    )
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(6f), columnAlignment, composer, 6)
                    val impl = composer as androidx.compose.runtime.m_2
                    val keyHash = impl.P
                    val locals = impl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
                    val pickerState = first as CategoryPickerState
                    val warmup = PickerMode.Warmup
                    // Mode is tested first. A Warmup picker shows Add Warmup even when
                    // isAddingToWorkout is true; otherwise that flag picks Add Exercises over
                    // Program Workout.
                    AppComponents.ScreenTitle(
                        0, 6, 0L, composer, null,
                        if (pickerState.mode == warmup) "Add Warmup" else if (pickerState.isAddingToWorkout) "Add Exercises" else "Program Workout",
                    )
                    val style = FontStyles.withWeight(TypeScale.headline, androidx.compose.ui.text.font.FontWeight.W800)
                    O0_2.b(
                        "Choose Focus", null, (second as AppColors).text, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 6, 0, 65530,
                    )
                    impl.q(true)
                }
            }

            // Kinds 20 to 28 return their helper's result directly. That result is Unit for all
            // but kind 23, which returns a Modifier.
            20 -> return accountReminder(receiver, composerArg, changedArg)
            21 -> return heroWods(receiver, composerArg, changedArg)
            22 -> return liftInputs(receiver, composerArg, changedArg)
            23 -> return reorderModifier(receiver, composerArg, changedArg)
            24 -> return measuredAsRow(receiver, composerArg, changedArg)
            25 -> return optionSheet(receiver, composerArg, changedArg)
            26 -> return summaryNotes(receiver, composerArg, changedArg)
            27 -> return prToast(receiver, composerArg, changedArg)
            28 -> return athleteResults(receiver, composerArg, changedArg)

            else -> {
                // Any kind not listed above lands here, including negative numbers and anything
                // above 28. It draws stat chips for the SessionViewState in first and the
                // PerformanceSession in second.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val view = first as SessionViewState
                    val results = view.analysis.results
                    // The word is singular only at exactly one: a count of 1 gives 1 result and 0
                    // gives 0 results.
                    ActiveSessionKt.StatChip(
                        "${results.size} ${if (results.size == 1) "result" else "results"}",
                        false, composer, 0, 2,
                    )
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(903084795)
                    val session = second as PerformanceSession
                    // For a session that isn't planned, neither planProgress nor its chip runs.
                    // Otherwise the pair it returns for relevantEntryIds is unpacked as done and
                    // total.
                    if (session.isPlanned) {
                        val (done, total) = session.planProgress(view.relevantEntryIds)
                        ActiveSessionKt.StatChip("$done of $total planned", false, impl, 0, 2)
                    }
                    impl.q(false)
                    val newPrs = view.analysis.personalBests.size
                    // The PR chip appears only when personalBests has entries, and it is the only
                    // chip here given true as its second argument. For example, 1 gives 1 new PR
                    // and 3 gives 3 new PRs.
                    if (newPrs > 0) {
                        ActiveSessionKt.StatChip(
                            "$newPrs new ${if (newPrs == 1) "PR" else "PRs"}",
                            true, impl, 48, 0,
                        )
                    }
                }
            }
        }
        // Inline kinds end here. The delegated kinds have already returned.
        return Unit
    }
}
