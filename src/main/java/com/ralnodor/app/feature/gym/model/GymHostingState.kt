package com.ralnodor.app.feature.gym.model

import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util.AppHelpers

/**
 * source and status have no defaults, so decoding fails when either key is missing; every other
 * field falls back to its default.
 */
@Serializable
data class GymHostingState(
    val members: Int = 0,
    val tier: String? = null,
    @SerialName("needed_tier") val neededTier: String? = null,
    @SerialName("is_over") val isOver: Boolean = false,
    @SerialName("over_since") val overSinceRaw: String? = null,
    @SerialName("grace_ends_at") val graceEndsAtRaw: String? = null,
    @SerialName("pending_tier") val pendingTier: String? = null,
    @SerialName("pending_at") val pendingAtRaw: String? = null,
    val source: String,
    val status: String,
    @SerialName("trial_ends_at") val trialEndsAtRaw: String? = null,
    @SerialName("current_period_end") val currentPeriodEndRaw: String? = null,
    @SerialName("is_active") val isActive: Boolean = false,
) {
    /**
     * Computed on each read and not stored, so only the raw strings are serialized.
     */
    val currentPeriodEnd: Instant?
        get() = AppHelpers.parseInstant(currentPeriodEndRaw)

    val graceEndsAt: Instant?
        get() = AppHelpers.parseInstant(graceEndsAtRaw)
    val pendingAt: Instant?
        get() = AppHelpers.parseInstant(pendingAtRaw)
    val trialEndsAt: Instant?
        get() = AppHelpers.parseInstant(trialEndsAtRaw)

    /**
     * One label for what this gym's hosting situation is. The checks are
     * evaluated in order, so an earlier match wins over every later one.
     */
    val phase: HostingPhase
        get() = when {
            // A host code wins over everything, even an unpaid or inactive status.
            source == "host_code" -> HostingPhase.Comped
            // An unpaid gym reads as Unpaid even when isActive is false.
            status == "unpaid" -> HostingPhase.Unpaid
            !isActive -> HostingPhase.Off
            // Checked before the comped branch: only `source` tells a trial
            // apart from a gym without a tier.
            source == "trial" -> HostingPhase.Trial
            tier == null -> HostingPhase.Comped
            // Being late outranks being over the tier, canceled or moving down.
            status == "past_due" -> HostingPhase.Late
            isOver -> HostingPhase.Over
            status == "canceled" -> HostingPhase.Ending
            pendingTier != null -> HostingPhase.MovingDown
            else -> HostingPhase.Active
        }

    /**
     * True only when the hosting is billed through Stripe, is active and
     * has not been canceled.
     */
    val renewsOnCard: Boolean
        get() = source == "stripe" && isActive && status != "canceled"
}
