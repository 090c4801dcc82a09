package com.ralnodor.app.feature.workout

import com.ralnodor.app.nav.TabNavigator
import kotlinx.coroutines.flow.FlowCollector

/** Opens each collected workout id and clears the pending request. */
object SessionRouter : FlowCollector<String> {

  /**
   * Uses the tab current at emission. pendingWorkoutId is cleared only after showWorkout returns.
   */
  override suspend fun emit(value: String) {
    // Route to session screen, passing the id to launch it with
    WorkoutSessionCoordinator.show(value, TabNavigator.currentTab)
    // Clear the handled request
    TabNavigator.pendingWorkoutId.value = null
  }
}
