/*
 * Opens the payments or collections screen for the first gym the owner holds.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymCollectionsRoute
import com.ralnodor.app.feature.gym.GymPaymentsRoute
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.collections.PendingSelectionHolder

fun openGymCollections(
    nav: NavController,
    collectionsDemo: State<String?>,
    state: State<GymState>,
) {
    // A null variant, no owner membership or no gym id each return without navigating.
    val variant = collectionsDemo.value ?: return
    val membership = state.value.getOwnerMemberships().firstOrNull() ?: return
    val gymId = membership.gym?.id ?: return
    // Any pending selection is cleared before either route opens.
    PendingSelectionHolder.pendingSelection.value = null
    // Only the exact string "gym-owner-payments" opens payments; any other variant, such as "x",
    // opens collections.
    if (variant == "gym-owner-payments") {
        nav.navigate(GymPaymentsRoute(gymId))
    } else {
        nav.navigate(GymCollectionsRoute(gymId))
    }
}
