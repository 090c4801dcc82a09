package com.ralnodor.app.backend

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import io.ktor.client.statement.HttpResponse
import kotlin.math.min

/** Three-argument callbacks selected by [id]: HTTP retry rules, a section edit, a no-op and a height-capped layout. */
class MultiFunction(val id: Int) : (Any?, Any?, Any?) -> Any {

    /**
     * Callers must pass the argument types each id expects; a mismatch throws ClassCastException
     * from the casts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (id) {
        // Retry when the server rejects a token as issued in the future.
        0 -> {
            // Only the third argument is read for this rule.
            val response = p3 as HttpResponse
            (response.status.value == 401 || response.status.value == 403) &&
                response.headers["WWW-Authenticate"]?.contains("issued at future") == true
        }
        // Never retry on exceptions.
        1 -> false
        2 -> {
            WorkoutDraft.moveItem(p1 as WorkoutSection, p2 as Int, p3 as Int)
            // Unit keeps every branch a non-null Any.
            Unit
        }
        3 -> Unit
        // Measure with unbounded height, then report at most the incoming max height.
        else -> {
            val scope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            // The child may take its full natural height. The reported size is then clipped, so a
            // 900-pixel child under a 600-pixel max reports 600 and is placed at the top.
            val placeable = measurable.measure(constraints.copy(maxHeight = Constraints.Infinity))
            scope.layout(placeable.width, min(placeable.height, constraints.maxHeight)) {
                placeable.place(0, 0)
            }
        }
    }
}
