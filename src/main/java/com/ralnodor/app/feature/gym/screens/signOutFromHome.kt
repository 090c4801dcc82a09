/*
 * Suspends while the shared gym account signs out.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

suspend fun signOutFromHome() {
    GymAccount.instance.signOut()
}
