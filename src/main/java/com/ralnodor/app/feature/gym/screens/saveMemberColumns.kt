/*
 * Writes a gym's chosen export columns and include setting, dismisses on success, and otherwise
 * shows an error message.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.support.AppHelpers
import com.ralnodor.app.feature.gym.GymMemberExport.ExportChoice
import com.ralnodor.app.feature.gym.GymMemberExporter

internal suspend fun saveMemberColumns(
    gymId: String,
    onDismiss: () -> Unit,
    columns: MutableState<Set<String>>,
    include: MutableState<String>,
    problem: MutableState<String>,
    isSaving: MutableState<Boolean>
) {
    try {
        // Walks headerKeys rather than the set, so the saved list keeps header order. For example,
        // set {b, a} with headers [a, b, c] saves [a, b]. Keys missing from headerKeys are
        // dropped.
        val chosen = GymMemberExporter.headerKeys.filter { it in columns.value }
        GymMemberExporter.saveExportChoice(
            gymId,
            ExportChoice(columns = chosen, include = include.value)
        )
        onDismiss()
    } catch (error: Exception) {
        // Cancellation propagates instead of showing as a problem.
        if (AppHelpers.isCancellationChain(error)) throw error
        problem.value = AppHelpers.userMessageFor(error)
    } finally {
        // Clears the flag on success, error and cancellation alike.
        isSaving.value = false
    }
}
