package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Save sends the plan to the athletes in toSend and takes it back from those in toTakeBack.
internal fun onSaveClick(
    scope: CoroutineScope,
    gymId: MutableState<String?>,
    isSaving: MutableState<Boolean>,
    plan: WorkoutPlan,
    toSend: Set<String>,
    toTakeBack: Set<String>,
    onDismiss: () -> Unit,
    errorMessage: MutableState<String?>,
) {
    val id = gymId.value ?: return
    // A save already in flight turns repeat taps into no-ops.
    if (isSaving.value) return

    // Set before launching, so a tap before the coroutine starts is already blocked; save clears
    // it.
    isSaving.value = true
    scope.launch { save(plan, toSend, id, toTakeBack, onDismiss, errorMessage, isSaving) }
}
