/*
 * Starts a save of the export choice. It sets the saving flag and clears earlier problem text at
 * once, then runs saveMemberColumns in the given scope, which resets the flag.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun memberColumnsSave(
    scope: CoroutineScope,
    isSaving: MutableState<Boolean>,
    problem: MutableState<String>,
    gymId: String,
    onDismiss: () -> Unit,
    columns: MutableState<Set<String>>,
    include: MutableState<String>
) {
    isSaving.value = true
    problem.value = ""
    scope.launch { saveMemberColumns(gymId, onDismiss, columns, include, problem, isSaving) }
}
