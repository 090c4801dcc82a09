/*
 * Holds an immutable status snapshot of availability, offline and pending-change flags,
 * per-athlete loading and known sets, team load failure and an error message, every field
 * defaulting to an unknown or empty value.
 */
package com.ralnodor.app.feature.prs.data

data class PerformanceStatus(
    val availability: PerformanceStore.Availability = PerformanceStore.Availability.Unknown,
    val isOffline: Boolean = false,
    val pendingEntryIds: Set<String> = emptySet(),
    val hasPendingChanges: Boolean = false,
    val errorMessage: String? = null,
    val loadingAthletes: Set<String> = emptySet(),
    val knownAthletes: Set<String> = emptySet(),
    val teamLoadFailed: Boolean = false
) {
    /**
     * Labels the output Status rather than the class name.
     */
    override fun toString(): String {
        return "Status(availability=$availability, isOffline=$isOffline, pendingEntryIds=$pendingEntryIds, " +
            "hasPendingChanges=$hasPendingChanges, errorMessage=$errorMessage, loadingAthletes=$loadingAthletes, " +
            "knownAthletes=$knownAthletes, teamLoadFailed=$teamLoadFailed)"
    }
}
