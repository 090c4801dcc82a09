/*
 * Packs several small lambdas into one Function1. It picks the behaviour by kind and casts the
 * captured value and the input to the types that branch expects, so a wrong pairing throws
 * ClassCastException. The branches handle a paged Postgrest range, accessibility labels, a
 * unit-converted estimated 1RM, a vertical offset, a drawn check mark, pause handling for an item
 * editor, tab reason registration and a list membership test. Most branches return Unit; kind 2
 * returns a number or null, kind 3 an IntOffset, kind 7 a NoOpDisposable and the last branch a
 * Boolean.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.parseLoadUnit
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.getEstimated1RM
import com.ralnodor.app.nav.AppTab
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import app.workout.report.ReasonRegistry
import io.github.jan.supabase.postgrest.query.PostgrestRequestBuilder as RpcBuilder
import com.ralnodor.app.ui.components.NoOpDisposable
import app.theme.AppColors
import app.data2.WorkoutItemFull

class WorkoutActionFunction(val captured: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val start = captured as Ref.LongRef
            val builder = input as RpcBuilder
            val element = start.element
            // This asks for 1000 rows starting at the captured offset, and both ends are
            // inclusive: a start of 2000 gives rows 2000 to 2999.
            builder.range(element, 999L + element)
            Unit
        }
        1 -> {
            val props = input as SemanticsPropertyReceiver
            val score = (captured as WhiteboardRow).bumps
            // A count of zero or less adds no label. A count of 1 reads "1 fist bump" and a count
            // of 3 reads "3 fist bumps".
            if (score > 0) {
                s_2.l(props, if (score == 1) "1 fist bump" else "$score fist bumps")
            }
            Unit
        }
        2 -> {
            // Estimated 1RM of the entry, converted into the captured entry's weight unit.
            val item = (input as WorkoutItemFull).item
            val targetUnit = (captured as WorkoutItemFull).item.weightUnit
            val e1rm = item.getEstimated1RM()
            // Gives null when getEstimated1RM gives null. Otherwise the input item's own unit is
            // the source of the conversion.
            e1rm?.let { value ->
                parseLoadUnit(item.weightUnit).convert(value.toDouble(), parseLoadUnit(targetUnit))
            }
        }
        3 -> {
            input as Density
            val inner = captured as MutableFloatState
            val delta = inner.floatValue
            // Only negative values pass through. A state of -12.4 gives a y offset of -12, and any
            // positive value gives 0.
            IntOffset(0, delta.coerceAtMost(0f).roundToInt())
        }
        4 -> {
            // Check mark drawn relative to the canvas size.
            val scope = input as DrawScope
            val tUnit = captured as AppColors
            val checkPath = Path()
            val w = scope.size.width
            val h = scope.size.height
            // The stroke width is 15% of the width. On a 40 by 40 canvas the points are (3.2,
            // 21.6), (15.2, 32.8) and (36.8, 8.0), drawn with width 6.
            checkPath.moveTo(w * 0.08f, h * 0.54f)
            checkPath.lineTo(w * 0.38f, h * 0.82f)
            checkPath.lineTo(w * 0.92f, h * 0.20f)
            scope.drawPath(
                checkPath,
                tUnit.checkmark,
                style = Stroke(width = w * 0.15f, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
            Unit
        }
        5 -> {
            // Flushes pending edits once the editor leaves the paused state.
            val st = captured as WorkoutItemEditor
            val pending = input as Boolean
            val paused = st.paused
            val wasPaused = paused.value
            // The old value is read before the write so that a true-to-false change can be
            // detected. flushPending runs only on that change, not when the state stays false.
            paused.value = pending
            if (wasPaused && !pending) {
                st.flushPending()
            }
            Unit
        }
        6 -> {
            val semantics = input as SemanticsPropertyReceiver
            val ctx = captured as ExerciseUi
            s_2.g(
                semantics,
                "Exercise ${ctx.index + 1} of ${ctx.count}",
            )
            Unit
        }
        7 -> {
            input as DisposableEffectScope
            val slot = captured as AppTab
            // The workout-tab reason is added while the captured tab is Workout and removed for
            // any other tab.
            if (slot == AppTab.Workout) {
                ReasonRegistry.addReason("workout-tab")
            } else {
                ReasonRegistry.removeReason("workout-tab")
            }
            NoOpDisposable()
        }
        else -> {
            val haystack = input as List<*>
            val needles = captured as List<*>
            // This tests whether the input list is itself an element of the captured list. It does
            // not test whether their elements overlap.
            needles.contains(haystack)
        }
    }
}
