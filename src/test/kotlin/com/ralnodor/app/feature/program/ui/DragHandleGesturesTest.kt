/*
 * Checks what a row drag reports to the reorder state's onMove callback. Three 50 dp boxes keyed
 * A, B and C are laid out in a column; each is a reorder item and runs dragHandleGestures with the
 * reorder state and its own key. The test drags A downward with synthetic touch input and checks
 * the single (from, to) pair recorded in moves. withHostActivity chains the compose rule with the
 * host activity it needs.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.ralnodor.app.withHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A drop reports to onMove the index to insert before, as the builder's moves take it. */
@RunWith(RobolectricTestRunner::class)
class DragHandleGesturesTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    /**
     * Collects every (from, to) pair onMove reports, in order.
     */
    private val moves = mutableListOf<Pair<Int, Int>>()
    private val keys = listOf("A", "B", "C")

    @Test
    fun aHandleDraggedDownPastTheNextRowInsertsAfterIt() {
        compose.setContent {
            // The state gets its own mutable copy of the keys; its callback only records moves and
            // leaves the layout in place.
            val state = rememberReorderState(ArrayList(keys)) { from, to -> moves += from to to }
            Column {
                keys.forEach { key ->
                    val current = rememberUpdatedState<Any>(key)
                    Box(Modifier.reorderItem(state, key).size(50.dp).testTag(key).pointerInput(state) { dragHandleGestures(state, current) })
                }
            }
        }
        // A is dragged down a little over one row, past B's middle but not C's.
        compose.onNodeWithTag("A").performTouchInput {
            down(center)
            // Ten equal steps add up to the touch slop plus 1.3 row heights, so the slop is used
            // up first and A's centre ends 1.3 rows lower: past B's middle (1 row down) but short
            // of C's (2 rows down).
            repeat(10) { moveBy(Offset(0f, (viewConfiguration.touchSlop + height * 1.3f) / 10)) }
            up()
        }
        compose.waitForIdle()
        // From index 0, insert before index 2 (C), which puts A right after B.
        assertEquals(listOf(0 to 2), moves)
    }
}
