package com.ralnodor.app.feature.gym.billing

import kotlin.coroutines.Continuation

/** The membership screen's fix-payment tap: asks for the payment portal of [gymId] and gives its page. */
class `MembershipScreenKt$MembershipScreen$7$2$1$1`(
    private val gymId: String,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = MemberBillingApi.openPortal(gymId)
}
