package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/**
 * The membership screen's reload: reads [gymId]'s membership again into [load] (through
 * fetchMembership), keeping [demo]'s sample variant when one shows.
 */
class MembershipScreenLambda(
    private val gymId: String,
    private val gymName: String,
    private val demo: MutableState<*>,
    private val load: MutableState<*>,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        fetchMembership(gymId, gymName, demo as MutableState<MembershipDemo.Variant?>, load as MutableState<BillingEvents?>)
    }
}
