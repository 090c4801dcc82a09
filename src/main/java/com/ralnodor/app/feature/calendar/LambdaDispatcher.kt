/*
 * Gathers small UI callbacks behind one function object per kind number, plus a pointer handler
 * for the one-rep-max chart. LambdaDispatcher chooses its branch from the kind fixed at
 * construction, casts the input to the type that branch expects and returns the branch result.
 * OneRepMaxPointerLambda wires drag gestures on the chart to callbacks that share the chart
 * points, the selection callback and the history entries.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.graphics.g
import app.data2.WorkoutFull
import geometry.ChartPoint
import java.time.DayOfWeek
import kotlinx.serialization.json.JsonPrimitive

/**
 * A wrong input type for the chosen kind throws ClassCastException. Any kind outside 0 to 28 falls
 * to the else branch.
 */
class LambdaDispatcher(private val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // Kinds 0, 3, 6, 8, 10 to 14, 21 and 23 pass the receiver and a fixed label to s_2.g
            // and return Unit.
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "All clients")
            Unit
        }
        1 -> {
            // Kinds 1 and 4 return the workout's id.
            val it = input as WorkoutFull
            it.workout.id
        }
        2 -> {
            // Kinds 2 and 5 add the "session-" prefix to the id, so session 7 gives "session-7".
            val session = input as CalendarSession
            "session-" + session.id
        }
        3 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "New workout")
            Unit
        }
        4 -> {
            val it = input as WorkoutFull
            it.workout.id
        }
        5 -> {
            val session = input as CalendarSession
            "session-" + session.id
        }
        6 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "All Workouts. Opens every saved workout in one list")
            Unit
        }
        7 -> {
            val it = input as Int
            // Integer division truncates toward zero, so 5 gives 2 and -3 gives -1.
            it / 2
        }
        8 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "Search")
            Unit
        }
        9 -> {
            val ints = input as List<Number>
            // DayOfWeek.of accepts only 1 (Monday) to 7 (Sunday) and throws DateTimeException for
            // other values. Fractions are dropped by toInt, and repeated days collapse in the set.
            ints.map { DayOfWeek.of(it.toInt()) }.toSet()
        }
        10 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "Previous month")
            Unit
        }
        11 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "Next month")
            Unit
        }
        12 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "Completed")
            Unit
        }
        13 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "Completed")
            Unit
        }
        14 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "More actions")
            Unit
        }
        15 -> {
            // Kinds 15 to 20 only check that the input is a WorkoutFull and return Unit.
            input as WorkoutFull
            Unit
        }
        16 -> {
            input as WorkoutFull
            Unit
        }
        17 -> {
            input as WorkoutFull
            Unit
        }
        18 -> {
            input as WorkoutFull
            Unit
        }
        19 -> {
            input as WorkoutFull
            Unit
        }
        20 -> {
            input as WorkoutFull
            Unit
        }
        21 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "About this chart")
            Unit
        }
        22 -> {
            val entry = input as Map.Entry<String, Number>
            val key = entry.key
            // Milliseconds since 1970 to seconds since 2001-01-01 UTC
            val seconds = (entry.value.toLong() / 1000.0) - 978307200L
            // JsonPrimitive(key).toString() quotes and escapes the key, so key start with 0.0
            // seconds becomes "start":0.0.
            JsonPrimitive(key).toString() + ":" + seconds
        }
        23 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(receiver, "Go to today")
            Unit
        }
        24 -> {
            val entry = input as Map.Entry<*, *>
            // The value is written before the key, so key kg with value 80 gives "80 kg".
            val label = entry.value
            val unit = entry.key
            "$label $unit"
        }
        25 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // Kinds 25, 27 and 28 pass only the receiver to s_2.e, while kind 26 only checks the
            // type.
            androidx.compose.ui.semantics.s_2.e(receiver)
            Unit
        }
        26 -> {
            input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            Unit
        }
        27 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.e(receiver)
            Unit
        }
        28 -> {
            val receiver = input as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.e(receiver)
            Unit
        }
        else -> {
            // The fallback applies g(-1.5f) to the graphics layer.
            val layer = input as androidx.compose.ui.graphics.GraphicsLayerScope
            (layer as androidx.compose.ui.graphics.GraphicsLayerScope).g(-1.5f)
            Unit
        }
    }
}

/**
 * This is a pointer-input block for the one-rep-max chart. Drag start and drag movement each get
 * their own handler, and both handlers share the same points, onSelect and entries.
 */
internal class OneRepMaxPointerLambda(
    private val points: List<ChartPoint>,
    private val onSelect: (String) -> Unit,
    private val entries: List<HistoryEntry>,
) : suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit {
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.PointerInputScope) {
        // Each invoke builds a new pair of handlers, and the handler for drag start uses
        // CalendarLambda mode 0.
        val selectNearest = CalendarLambda(points, onSelect, entries, 0)
        val pickNearest = NearestEntryPicker(points, onSelect, entries)
        scope.detectDragGestures(
            onDragStart = selectNearest,
            onDrag = pickNearest,
        )
    }
}
