package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import com.ralnodor.app.feature.tools.ui.PlateCaseLambda
import app.data2.AppHooks
import java.util.concurrent.CancellationException

internal suspend fun loadBlockWhiteboard(
    boardId: String,
    workout: WorkoutEntity,
    blockId: String,
    loading: MutableState<Boolean>,
    failed: MutableState<Boolean>,
    rows: MutableState<List<WhiteboardRow>>,
): Unit {
    loading.value = true
    failed.value = false
    try {
        // Sync the workout first when a client is set up; a failed sync is ignored.
        runCatching { if (AppHooks.postgrest != null) AssignedWorkoutSync.syncWorkout(workout.id) }
        // Keeps rows whose blockId equals blockId, then sorts them by score.
        rows.value = BlockScore.sortByScore(BlockScoreBackend.fetchWhiteboard(boardId).filter { it.blockId == blockId }, PlateCaseLambda(19) as (WhiteboardRow) -> BlockScore?)
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not reported as a failed load.
        if (e is CancellationException) throw e
        // rows keeps its previous value when the load fails.
        failed.value = true
    }
    loading.value = false
}
