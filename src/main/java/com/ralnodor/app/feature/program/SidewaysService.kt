package com.ralnodor.app.feature.program

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import kotlinx.coroutines.launch

/** Writes of the program area's workouts that wait for the gym. */
object SidewaysService {
    /** Sends the changes still waiting off the main thread; a failed send is kept for the next try. */
    fun retryWriteIfPending() {
        AppContainer.ioScope.launch { AssignedWorkoutSync.pushChanges() }
    }
}
