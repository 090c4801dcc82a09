/*
 * Runs one of five two-argument actions chosen by kind: queue a block-score save through
 * SessionWrites, add a drag delta to a float state, return a cached FocusRequester, or add or
 * remove an id in a focused set. value holds whatever target the chosen kind casts to, so kind and
 * value type must match or a cast throws.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.ralnodor.app.data.model.BlockScore
import app.data2.WorkoutFull

class BlockScoreHandler(
    private val value: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val sectionId = first as String
            val score = second as BlockScore?
            SessionWrites.enqueue(BlockScoreSaveBlock((value as WorkoutFull).workout.id, score, sectionId))
            Unit
        }
        // A null id skips the save; the result is Unit either way.
        1 -> {
            val sectionId = first as String
            val score = second as BlockScore?
            (value as String?)?.let { id -> SessionWrites.enqueue(BlockScoreSaveBlock(id, score, sectionId)) }
            Unit
        }
        2 -> {
            val dragAmount = second as Float
            val offset = value as MutableFloatState
            offset.floatValue += dragAmount
            Unit
        }
        // Returns the requester itself; for itemId "row" and index 2 the key is "row-2", and
        // repeated calls with that pair get the same instance.
        3 -> {
            val itemId = first as String
            val index = second as Int
            (value as MutableMap<String, FocusRequester>).getOrPut("$itemId-$index") { FocusRequester() }
        }
        else -> {
            val itemId = first as String
            val hasFocus = second as Boolean
            val focused = value as MutableState<Set<String>>
            if (hasFocus) focused.value = focused.value + itemId else focused.value = focused.value - itemId
            Unit
        }
    }
}
