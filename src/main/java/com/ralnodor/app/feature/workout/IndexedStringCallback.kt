/*
 * Passes one edited text value to a row-indexed handler on WorkoutScreenActions, chosen by the
 * kind code; codes outside 0 to 4 go to onReps.
 */
package com.ralnodor.app.feature.workout

class IndexedStringCallback(val owner: WorkoutScreenActions, val index: Int, val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> owner.onWeight(index, value)
            1 -> owner.onReps(index, value)
            2 -> owner.onLeft(index, value)
            3 -> owner.onRight(index, value)
            4 -> owner.onWeight(index, value)
            else -> owner.onReps(index, value)
        }
    }
}
