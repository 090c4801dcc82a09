package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.isCancellationChain
import errors.userMessageFor

/**
 * Loads the member's plans, subscriptions, charges, payments and agreements at [gymId] into
 * [load]: the sample data while a demo variant is chosen, else the backend's. Gives the data, or
 * null when the load failed (the failure is shown through [load]).
 */
internal suspend fun fetchMembership(
    gymId: String,
    gymName: String,
    demo: MutableState<MembershipDemo.Variant?>,
    load: MutableState<BillingEvents?>,
): MembershipData? {
    val variant = demo.value
    return try {
        val data = if (variant != null) {
            MembershipSamples.sampleData(variant)
        } else {
            val userId = GymAccount.currentUserId() ?: throw IllegalStateException("Sign in to see your membership.")
            loadMembershipData(gymName, gymId, userId)
        }
        load.value = ReadyState(data)
        data
    } catch (e: Throwable) {
        // Cancellation is passed on, not shown as a failed load.
        if (isCancellationChain(e)) throw e
        load.value = Failed(userMessageFor(e))
        null
    }
}
