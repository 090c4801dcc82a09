/*
 * Loads a gym's saved export choice into Compose state. If loading fails, the current values stay,
 * and loading is marked done either way.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.support.AppHelpers
import com.ralnodor.app.feature.gym.GymMemberExporter
import java.util.concurrent.CancellationException

internal suspend fun loadMemberColumns(
    gymId: String,
    include: MutableState<String>,
    columns: MutableState<Set<String>>,
    isLoaded: MutableState<Boolean>
) {
    try {
        val choice = GymMemberExporter.loadExportChoice(gymId)
        include.value = choice.include
        columns.value = choice.columns.toSet()
    } catch (error: Exception) {
        if (error is CancellationException) throw error
        // A cancellation carried as the cause is rethrown too. The identity check skips an
        // exception that names itself as its own cause.
        if (error.cause?.takeIf { it !== error }?.let(AppHelpers::isCancellationChain) == true) throw error
        // Loading failed: keep the current choice.
    }
    // Reached after success or a swallowed failure, but not after cancellation.
    isLoaded.value = true
}
