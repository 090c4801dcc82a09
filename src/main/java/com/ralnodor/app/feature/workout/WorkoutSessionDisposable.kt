/*
 * On disposal, starts WorkoutSessionDisposeBlock on AppContainer.mainScope for a linked assigned
 * workout.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.DisposableEffectResult
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import com.ralnodor.app.feature.gym.WorkoutAudienceResolver
import kotlinx.coroutines.launch

class WorkoutSessionDisposable(
    private val workoutId: String?,
    private val session: WorkoutAudienceResolver?,
) : DisposableEffectResult {
    override fun dispose() {
        // A missing id or resolver means nothing to hand off; only ids AssignedWorkoutSync reports
        // as linked launch work.
        val id = workoutId ?: return
        val resolver = session ?: return
        if (AssignedWorkoutSync.isLinked(id)) {
            AppContainer.mainScope.launch(block = WorkoutSessionDisposeBlock(resolver, id))
        }
    }
}
