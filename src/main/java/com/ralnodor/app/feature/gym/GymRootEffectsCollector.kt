package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Shared collector, picked by [kind]: 0 reacts to status updates, anything
 * else starts work on the app scope whenever a list is emitted.
 */
internal class GymRootEffectsCollector(val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val status = value as q4.p_2
                // refresh runs on every status, even when the gym is not opened.
                GymCoordinator.refresh()
                // The gym opens only when all four conditions hold, so it never reopens while
                // GymLanding is showing.
                if (status is q4.n_2 &&
                    !GymCoordinator.dismissed &&
                    GymCoordinator.currentScreen().route != GymLanding &&
                    !GymCoordinator.isBusy()
                ) {
                    GymCoordinator.openGym()
                }
            }
            else -> {
                // emit returns without waiting for the purge, and the emitted list is never read.
                AppContainer.mainScope.launch { GymSentWorkouts.purgeUnfinished() }
            }
        }
    }

    companion object {
        @JvmField
        val statusCollector = GymRootEffectsCollector(0)

        @JvmField
        val listCollector = GymRootEffectsCollector(1)
    }
}
