/*
 * Suspends on GymAccount.refreshHosting called with the fixed argument 15000L.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun refreshHostingAfterDelay() {
    GymAccount.refreshHosting(15000L)
}
