/*
 * Handles two onboarding callbacks that share one GymFormState host. Kind 0 starts
 * redeemAndCloseSheet for an entered code on AppContainer.mainScope and returns without waiting
 * for it. Any other kind copies the GymInfo from a chosen GymMembership into host.dateState.
 */
package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymMembership
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnboardingCodeHandler(
    val host: GymFormState,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val code = arg as String
                AppContainer.mainScope.launch { redeemAndCloseSheet(code, host) }
            }
            else -> {
                val membership = arg as GymMembership
                val gym: GymInfo = membership.gym
                host.dateState.value = gym
            }
        }
    }
}
