package com.ralnodor.app.backend

/**
 * The signed-in user's context in a gym: the gym summary plus the caller's membership.
 *
 * @param hostingLive true/false once known; null = unknown → hosting stays open.
 * @param hostingNeverPaid picks [GymHostingLock.OwnerUnpaid] over [GymHostingLock.Owner] for a locked owner.
 */
data class GymContext(
    val userId: String,
    val gymId: String,
    val gymName: String,
    val role: String,
    val status: String,
    val displayName: String,
    val hostingLive: Boolean?,
    val hostingNeverPaid: Boolean,
    val activeGymCount: Int
) {
    /**
     * The role match is exact and case-sensitive. Any other role string, including an empty one,
     * is not the owner.
     */
    val isOwner: Boolean
        get() = role == "owner"

    /** Owner or coach. */
    val isOwnerOrCoach: Boolean
        get() = role == "owner" || role == "coach"

    /**
     * "approved" counts as active too. Any other status makes canHost false and leaves hostingLock
     * Open.
     */
    val isActive: Boolean
        get() = status == "active" || status == "approved"

    /** Owner/coach with an active membership whose gym's hosting isn't locked. */
    val canHost: Boolean
        get() = isOwnerOrCoach && isActive && !hostingLock.isLocked

    /**
     * How the signed-in user's workout hosting is locked, from the membership role.
     *
     * Open unless the membership is active and the gym's hosting is known to be off
     * (hostingLive == false); then the owner gets an owner lock and everyone else [GymHostingLock.Member].
     */
    val hostingLock: GymHostingLock
        get() {
            val isOwner = role == "owner"
            // Locked only when we KNOW the gym's hosting stopped (false). true/null → open.
            val lockedGym = isActive && hostingLive == false
            // Order matters here. The open check comes first, so an inactive membership or
            // hostingLive of true or null never reaches the owner branches.
            return when {
                !lockedGym -> GymHostingLock.Open
                // hostingNeverPaid is read only here, for an owner whose gym is locked.
                isOwner -> if (hostingNeverPaid) GymHostingLock.OwnerUnpaid else GymHostingLock.Owner
                // Everyone who isn't the owner (coaches included).
                else -> GymHostingLock.Member
            }
        }
}
