package com.ralnodor.app.feature.program

import android.content.Context
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import kotlinx.coroutines.launch

/** Background sync of the program area's workouts with the gym. */
object WodSyncUtils {
    /** Starts one sync of the gym's assigned workouts off the main thread; a sync already running makes it a no-op. */
    fun start(context: Context) {
        AppContainer.ioScope.launch { AssignedWorkoutSync.sync() }
    }
}
