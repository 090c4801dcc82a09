package com.ralnodor.app.feature.gym.billing

/**
 * The gym's navigation click (kind 0 receipts, 1 guests, 2 and 3 add guest) under the name the
 * check-in screen builds it by: the same class as [GymNavigationAction].
 */
typealias ScheduleTarget = GymNavigationAction
