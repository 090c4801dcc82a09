/*
 * Opens the branding screen for the first gym the owner holds, in the chosen demo variant.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymBrandingRoute
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.branding.BrandingState

fun openGymBranding(
    nav: NavController,
    brandingDemo: State<String?>,
    state: State<GymState>,
) {
    // A null variant, no owner membership or no gym id each end the call without navigating.
    val variant = brandingDemo.value ?: return
    val membership = state.value.getOwnerMemberships().firstOrNull() ?: return
    val gymId = membership.gym?.id ?: return
    // Shared branding state is reset before the route opens.
    BrandingState.current.value = null
    nav.navigate(GymBrandingRoute(gymId, variant))
}
