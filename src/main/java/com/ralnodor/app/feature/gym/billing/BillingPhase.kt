package com.ralnodor.app.feature.gym.billing

/** Where a billing banner's action stands: [Idle] until tapped, [Opening] while its payment page opens. */
enum class BillingPhase { Idle, Opening }
