package com.ralnodor.app.feature.gym.billing

/** Returns the URL of the billing portal for [gymId]. */
private suspend fun openBillingPortal(gymId: String): String = MemberBillingApi.instance.openPortal(gymId)
