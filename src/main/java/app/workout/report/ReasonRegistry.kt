/*
 * Holds a shared set of reason strings in a StateFlow; each add or remove publishes a new set to
 * collectors of reasons.
 */
package app.workout.report

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Process-wide set of active reasons, exposed read-only through [reasons].
 */
object ReasonRegistry {
    private val mutableReasons = MutableStateFlow<Set<String>>(emptySet())

    val reasons: StateFlow<Set<String>> = mutableReasons.asStateFlow()

    fun addReason(reason: String) {
        // update retries on conflict, so concurrent calls keep each other's changes; re-adding a
        // present reason emits nothing.
        mutableReasons.update { it + reason }
    }

    fun removeReason(reason: String) {
        mutableReasons.update { it - reason }
    }
}
