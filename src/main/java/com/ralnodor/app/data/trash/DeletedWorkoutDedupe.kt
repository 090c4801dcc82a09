package com.ralnodor.app.data.trash

/** Puts [existing] first and keeps only the entries of the current list whose id is not among them. */
internal class DeletedWorkoutDedupe(private val existing: List<DeletedWorkout>) : Function1<List<DeletedWorkout>, List<DeletedWorkout>> {
    /**
     * Entries in [existing] win over same-id entries already in the list. Ids are compared
     * exactly, so case matters.
     */
    override fun invoke(it: List<DeletedWorkout>): List<DeletedWorkout> {
        val known = existing
        val new = it.filter { w ->
            known.none { n -> n.id == w.id }
        }
        // For example, existing [A'] and current [A, B] give [A', B].
        return known + new
    }
}
