/*
 * Handles a block-title callback: for a known workout it navigates to that workout's group or,
 * failing that, keeps the block id and title in shared state.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.WorkoutAudienceResolver

class BlockTitleHandler(private val workoutId: String?, private val titleResolver: WorkoutAudienceResolver?, private val navController: NavHostController, private val pendingBlock: MutableState<Pair<String, String>?>) : (String, String) -> Unit {
    override fun invoke(blockId: String, title: String) {
        workoutId?.let { id ->
            titleResolver?.findGroupForWorkout(id)?.let {
                navigateToGroup(navController, id, it)
            } ?: run {
                // Reached with no resolver or no group found; a null workoutId skips both
                // branches.
                pendingBlock.value = blockId to title
            }
        }
    }
}
