/*
 * Suspends while the shared gym account loads the profile.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

suspend fun loadGymProfile() {
    GymAccount.instance.loadProfile()
}
