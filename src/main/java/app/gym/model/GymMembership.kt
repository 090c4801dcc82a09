package app.gym.model

import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.GymRole

/** One gym membership: the member's role, status and settings, joined to its gym. */
data class GymMembership(
    val role: GymRole,
    val status: GymMemberStatus,
    val removalReason: GymRemovalReason?,
    val endedBy: GymMembershipEndedBy?,
    val gym: GymInfo,
    val showOnLeaderboard: Boolean?,
    val showInGroups: Boolean,
    val shareScores: Boolean,
    val hiddenMetrics: List<*>,
) {
    /** True for a non-owner membership that is active or pending. */
    val isActive: Boolean
        get() = role != GymRole.Owner && (status == GymMemberStatus.Active || status == GymMemberStatus.Pending)

    /** Raw "who ended this" + reason string ("Denied" / "Request withdrawn" / "Left · …" / "Removed · …"). */
    val endedLabel: String
        get() {
            // A null endedBy always reads "Denied", whatever removalReason holds.
            val by = endedBy ?: return "Denied"
            // A self-ended membership with no reason counts as a withdrawn request, not a
            // departure.
            if (by == GymMembershipEndedBy.Self && removalReason == null) return "Request withdrawn"
            if (by == GymMembershipEndedBy.Self) {
                // A reason with no memberShortLabel falls back to plain "Left".
                return removalReason?.memberShortLabel?.let { "Left · $it" } ?: "Left"
            }
            // Any ender other than Self is labelled as a removal.
            return removalReason?.memberShortLabel?.let { "Removed · $it" } ?: "Removed"
        }

    /**
     * Unlike isActive, this includes owners and ignores status.
     */
    val isManager: Boolean
        get() = role == GymRole.Owner || role == GymRole.Coach
}
