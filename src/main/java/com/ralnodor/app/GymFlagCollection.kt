package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects distinct changes of a mapped view of the gym state. */
internal suspend fun collectGymFlags() {
    // Passes 1 where the settings collection passes 0; equal repeats are dropped.
    SwitchableFlow(GymAccount.state, 1).distinctUntilChanged().collect(StateFlowCollector.FLAG_COLLECTOR)
}
