/*
 * Checks that IndexedStringCallback sends typed text to one of WorkoutScreenActions' per-set
 * handlers, chosen by a kind number, along with the set index. Each handler appends "field index
 * text" to typed, so the recorded list shows which handler got each call and in what order.
 */
package com.ralnodor.app.feature.workout

import org.junit.Assert.assertEquals
import org.junit.Test

class IndexedStringCallbackTest {

    private val typed = mutableListOf<String>()

    private val actions = WorkoutScreenActions(
        onBack = {},
        onWeight = { i, t -> typed += "weight $i $t" },
        onLeft = { i, t -> typed += "left $i $t" },
        onRight = { i, t -> typed += "right $i $t" },
        onReps = { i, t -> typed += "reps $i $t" },
        onFocusChanged = {},
        onToggleCompleted = {},
        onToggleOptOut = {},
        onToggleSides = {},
        onNote = {},
        onPercent = {},
        onClear = null,
        onRepeat = null,
        onSkipRest = null,
        onPrevious = {},
        onNext = {},
        onSummary = {},
    )

    @Test
    fun typingIntoASetFieldReachesThatFieldsHandlerWithTheSetIndex() {
        // Arguments are actions, set index, kind: kind 0 goes to weight, 1 to reps, 2 to left and
        // 3 to right.
        IndexedStringCallback(actions, 2, 0)("60")
        IndexedStringCallback(actions, 2, 1)("8")
        IndexedStringCallback(actions, 0, 2)("30")
        IndexedStringCallback(actions, 0, 3)("32.5")
        assertEquals(listOf("weight 2 60", "reps 2 8", "left 0 30", "right 0 32.5"), typed)
    }

    @Test
    fun kindFourGoesToTheWeightAndAnyOtherKindToTheReps() {
        // Kind 4 also reaches weight; kind 9 matches no other case and falls through to reps.
        IndexedStringCallback(actions, 1, 4)("100")
        IndexedStringCallback(actions, 1, 9)("5")
        assertEquals(listOf("weight 1 100", "reps 1 5"), typed)
    }
}
