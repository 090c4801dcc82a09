package app.gym.model

import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.GymRole

/** One roster row. */
data class GymRosterEntry(
    val userId: String,
    val role: GymRole,
    val status: GymMemberStatus,
    val removalReason: GymRemovalReason?,
    val endedBy: GymMembershipEndedBy?,
    val profile: GymProfile?,
) {
    /** Display name; "Details not filled in" when the member's profile name is missing or empty. */
    val displayName: String
        get() = profile?.fullName?.takeIf { it.isNotEmpty() } ?: "Details not filled in"

    /** Terminal row: raw "who ended this" + reason ("Declined", "Withdrew", "Left · …", "Removed · …"). */
    val endedLabel: String
        get() {
            // A null endedBy always reads "Declined", whatever removalReason holds.
            val by = endedBy ?: return "Declined"
            if (by == GymMembershipEndedBy.Self && removalReason == null) return "Withdrew"
            // The !! holds only because the null-reason case returned just above; reordering these
            // checks would throw.
            if (by == GymMembershipEndedBy.Self) return "Left · ${removalReason!!.shortLabel}"
            return if (removalReason != null) "Removed · ${removalReason.shortLabel}" else "Removed"
        }
}
