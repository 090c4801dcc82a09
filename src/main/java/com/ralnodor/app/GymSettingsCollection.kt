package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects distinct changes of a mapped view of the gym state. */
internal suspend fun collectGymSettings() {
    // Equal consecutive mapped values never reach SETTINGS_COLLECTOR.
    SwitchableFlow(GymAccount.state, 0).distinctUntilChanged().collect(StateFlowCollector.SETTINGS_COLLECTOR)
}
