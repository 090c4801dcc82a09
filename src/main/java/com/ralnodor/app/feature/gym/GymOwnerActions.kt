package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composable
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

/** Runs the join-code rotation the edit-gym dialog asks for, off the click. */
fun rotateJoinCode(gymId: String) {
    AppContainer.mainScope.launch { GymAccount.rotateJoinCode(gymId) }
}

/** Runs the deletion the delete-gym dialog confirmed, off the click. */
fun deleteGym(gymId: String, typed: String) {
    AppContainer.mainScope.launch { GymAccount.deleteGym(gymId, typed) }
}

/**
 * Called first by each create, join and edit gym sheet. Nothing in the tree says what it sets up,
 * so it draws nothing.
 */
@Composable
internal fun GymSheetSetup() = Unit
