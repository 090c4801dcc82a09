/*
 * Draws one exercise card as a four-argument function whose second argument is an ExerciseUi,
 * third the composer and fourth a change mask. It first builds two cached callbacks that both end
 * in onDismiss, one from tapToDismiss and one for drags gated on readOnly, and chains them onto
 * modifiers starting from fillMaxSize. It then emits a column holding the ExerciseComponents
 * header, an optional notes block, an optional targets row, one box per set with rest rows between
 * them, an add-set footer and an optional completion toggle. The exercise flag and the item's
 * isSkipped, notes and restSeconds decide which parts appear.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.hasFixedReps
import com.ralnodor.app.feature.workout.ExerciseUi as ExerciseViewState
import com.ralnodor.app.feature.workout.WorkoutScreenActions as ExerciseActions
import composeutil.NodeUpdates
import app.theme.AppColors
import designsystem.AppShapes
import designsystem.AppTypography
import kotlin.jvm.functions.Function4

/**
 * onDismiss reaches the tap handler, the drag handler and every setRow. readOnly must hold a
 * Boolean for the drag handler to act. onItemClick is called with an item id and a set index and
 * must return a FocusRequester. theme is handed to header and setRow and supplies
 * onToggleCompleted.
 */
internal class ExerciseContentLambda(
    val onDismiss: Function0<Unit>,
    val readOnly: MutableState<Any?>,
    val theme: ExerciseActions,
    val exercise: Boolean,
    val item: AppColors,
    val content: Function2<Any?, Any?, Any?>,
    val onItemClick: Function2<Any?, Any?, Any?>
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // These casts are unchecked, so a p2 that is not an ExerciseUi or a p4 that is not a
        // Number throws ClassCastException.
        val shown = p2 as ExerciseViewState
        val composer = p3 as m_2
        val changed = (p4 as Number).toInt()
        val modifier = androidx.compose.ui.m_2.a
        val fillMaxSize: Modifier = androidx.compose.foundation.layout.m0_2.c
        val unit = Unit

        composer.W(2007229625)
        val dismissChanged = composer.g(onDismiss)
        var tapBlock = composer.M()
        val empty = androidx.compose.runtime.Composer.Empty
        // tapBlock is rebuilt only when dismissChanged is true or the stored value is
        // Composer.Empty; otherwise the stored block is reused, so an unchanged onDismiss keeps
        // the same function instance across recompositions.
        if (dismissChanged || tapBlock === empty) {
            tapBlock = tapToDismiss(onDismiss)
            composer.g0(tapBlock)
        }
        val tapFunction = tapBlock as Function2<Any?, Any?, Any?>
        composer.q(false)
        val tapModifier = androidx.compose.ui.input.pointer.x.b(fillMaxSize, unit, tapFunction)

        // The drag callback is cached the same way but keyed on both readOnly and onDismiss, since
        // the callback reads both: a drag clears the keypad only while that state (editing) is true.
        composer.W(2007232262)
        val dragChanged = composer.g(readOnly) or composer.g(onDismiss)
        var dragCallback = composer.M()
        if (dragChanged || dragCallback === empty) {
            // The test is readOnly.value == true, so a null or non-Boolean value makes a drag do
            // nothing.
            dragCallback = { if (readOnly.value == true) onDismiss() }
            composer.g0(dragCallback)
        }
        val dismissKeypad = dragCallback as Function0<*>
        composer.q(false)
        val scrollModifier = androidx.compose.foundation.d_2.s(
            androidx.compose.ui.input.pointer.x.b(
                tapModifier, unit,
                dragToDismiss(dismissKeypad as () -> Unit) as Function2<*, *, *>
            ),
            androidx.compose.foundation.d_2.p(composer), false, 14
        )

        // Outer column holding header, notes, sets and footer.
        val spacing = 20f
        // The same spacing value of 20 goes to this call and to the arrangement below, so editing
        // it changes both.
        val paddedModifier = androidx.compose.foundation.layout.c_2.t(scrollModifier, spacing)
        val arrangement = androidx.compose.foundation.layout.h.g(spacing)
        val start = androidx.compose.ui.Alignment.Start
        val columnPolicy = androidx.compose.foundation.layout.q_2.a(arrangement, start, composer, 6)
        val keyHash = composer.P
        val locals = composer.n()
        val materialized = androidx.compose.ui.a_2.d(composer, paddedModifier)
        val constructor = androidx.compose.ui.node.g_2.b
        composer.a0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.O(composer, locals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        // setCompositeKeyHash runs only under this condition, comparing keyHash with the value
        // read back; the notes column, each set box and the footer repeat the same sequence with
        // their own key hash.
        if (composer.O || composer.M() != keyHash) {
            NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.c_2.O(composer, materialized, setModifier)

        // childChanged shifts the change mask right by three bits and keeps the bits in 0xe; for
        // example changed = 0x16 gives 0x16 shr 3 = 2, and 2 and 0xe = 2. The same value goes to
        // header, targetsRow and addSetRow, and setRow gets it with 0xc00 added.
        val childChanged = (changed shr 3) and 0xe
        ExerciseComponents.header(shown, theme, exercise, composer, childChanged)

        composer.W(916352910)
        val notesLength = shown.item.item.notes.length
        val entry = shown.item
        val hint = shown.rxCaption
        val workoutItem: WorkoutItemEntity = entry.item
        // The notes column is emitted when the item has non-empty notes or a caption hint exists;
        // its two children are then checked separately, so a hint with empty notes shows only the
        // caption.
        if (notesLength > 0 || hint != null) {
            val notesPolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.g(8f), start, composer, 6
            )
            val notesKeyHash = composer.P
            val notesLocals = composer.n()
            val notesMaterialized = androidx.compose.ui.a_2.d(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            androidx.compose.runtime.c_2.O(composer, notesPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.O(composer, notesLocals, setLocals)
            if (composer.O || composer.M() != notesKeyHash) {
                NodeUpdates.setCompositeKeyHash(notesKeyHash, composer, notesKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, notesMaterialized, setModifier)

            composer.W(1885263242)
            val itemNotesLength = workoutItem.notes.length
            val colors = item
            if (itemNotesLength > 0) {
                val notes = workoutItem.notes
                // FontStyle(1) is the value of FontStyle.Italic in Compose, so the notes style is
                // derived from AppTypography.notesStyle with italic.
                val notesStyle = androidx.compose.ui.text.K_2.a(
                    AppTypography.notesStyle, 0L, 0L, null,
                    androidx.compose.ui.text.font.FontStyle(1), null, null, 0L, null, null, 0, 0L, null, null,
                    16777207
                )
                val notesShape = androidx.compose.ui.draw.a_2.c(
                    androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), AppShapes.cardShape
                )
                val rectangle = androidx.compose.ui.graphics.RectangleShape
                androidx.compose.material3.O0_2.b(
                    notes,
                    androidx.compose.foundation.layout.c_2.t(
                        androidx.compose.foundation.d_2.g(notesShape, colors.cardBackground, rectangle), 14f
                    ),
                    colors.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    notesStyle, composer, 0, 0, 65528
                )
            }
            composer.q(false)
            composer.W(1885286617)
            if (hint != null) {
                val captionStyle = AppTypography.captionStyle
                androidx.compose.material3.O0_2.b(
                    hint, androidx.compose.foundation.layout.c_2.v(modifier, 4f, 0.0f, 2), colors.mutedText, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 48, 0,
                    65528
                )
            }
            composer.q(false)
            composer.q(true)
        }
        composer.q(false)

        composer.W(916388249)
        // The targets row needs exercise to be false and at least one of usesReps, isTimed or a
        // non-null timeSeconds; for example a timed exercise with exercise = true shows no targets
        // row.
        if ((shown.usesReps || shown.isTimed || shown.timeSeconds != null) && !exercise) {
            ExerciseComponents.targetsRow(shown, composer, childChanged)
        }
        composer.q(false)

        // One box per set, with a rest row between consecutive sets.
        composer.W(916392713)
        val setCount = shown.setCount
        val topStart = androidx.compose.ui.Alignment.TopStart
        var index = 0
        // The loop runs setCount times; a setCount of zero or less emits no set boxes and no rest
        // rows, and the footer still follows.
        while (index < setCount) {
            // Set boxes of a skipped item get 0.45 instead of 1.0, and setRow receives enabled =
            // false for the same items.
            val setAlpha = if (workoutItem.isSkipped) 0.45f else 1.0f
            val boxModifier = androidx.compose.ui.draw.a_2.a(modifier, setAlpha)
            val boxPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxMaterialized = androidx.compose.ui.a_2.d(composer, boxModifier)
            val boxConstructor = androidx.compose.ui.node.g_2.b
            composer.a0()
            if (composer.O) {
                composer.m(boxConstructor)
            } else {
                composer.j0()
            }
            androidx.compose.runtime.c_2.O(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, boxLocals, androidx.compose.ui.node.g_2.e)
            val boxSetKeyHash = androidx.compose.ui.node.g_2.g
            if (composer.O || composer.M() != boxKeyHash) {
                NodeUpdates.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, boxSetKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, boxMaterialized, androidx.compose.ui.node.g_2.d)
            val enabled = !workoutItem.isSkipped
            // onItemClick is called on every run for each set with the item id and index, and its
            // result must be a FocusRequester or the cast fails.
            val focusRequester = onItemClick.invoke(workoutItem.id, index) as androidx.compose.ui.focus.FocusRequester
            ExerciseComponents.setRow(
                shown, index, theme, content, onDismiss, exercise, enabled, focusRequester, composer,
                childChanged or 0xc00
            )
            composer.q(true)
            val restSeconds = workoutItem.restSeconds
            composer.W(916406893)
            // A rest row follows every set except the last, and only when restSeconds is positive;
            // for example setCount 3 with restSeconds 90 gives rows after sets 0 and 1. The last
            // argument joins item id and index, so item 12's first rest row gets rest-12-0.
            if (index < shown.setCount - 1 && restSeconds != null && restSeconds > 0) {
                RestTimerRow.row(restSeconds, 0, composer, null, "rest-" + workoutItem.id + "-" + index)
            }
            composer.q(false)
            index++
        }
        composer.q(false)

        // The footer takes the same 0.45 or 1.0 value as the set boxes.
        val footerModifier = androidx.compose.ui.draw.a_2.a(modifier, if (workoutItem.isSkipped) 0.45f else 1.0f)
        val footerPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
        val footerKeyHash = composer.P
        val footerLocals = composer.n()
        val footerMaterialized = androidx.compose.ui.a_2.d(composer, footerModifier)
        val footerConstructor = androidx.compose.ui.node.g_2.b
        composer.a0()
        if (composer.O) {
            composer.m(footerConstructor)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(composer, footerPolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.O(composer, footerLocals, androidx.compose.ui.node.g_2.e)
        val footerSetKeyHash = androidx.compose.ui.node.g_2.g
        if (composer.O || composer.M() != footerKeyHash) {
            NodeUpdates.setCompositeKeyHash(footerKeyHash, composer, footerKeyHash, footerSetKeyHash)
        }
        androidx.compose.runtime.c_2.O(composer, footerMaterialized, androidx.compose.ui.node.g_2.d)
        ExerciseComponents.addSetRow(shown, exercise, composer, childChanged)
        composer.q(true)

        composer.W(916416494)
        // The completion toggle appears only when hasFixedReps is false and the item is not
        // skipped, and it receives the current isCompleted with theme.onToggleCompleted.
        if (!hasFixedReps(workoutItem) && !workoutItem.isSkipped) {
            ExerciseComponents.completeToggle(workoutItem.isCompleted, theme.onToggleCompleted, composer, 0)
        }
        composer.q(false)
        composer.q(true)
    }
}
