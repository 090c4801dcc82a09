package app.callbacks

import app.data2.WorkoutFull

/** Merged key functions of lazy lists, picked by kind; kind 20 keys a workout row by its id. */
class HexFormatter(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        20 -> (p1 as WorkoutFull).workout.id
        else -> p1 as Any
    }
}
