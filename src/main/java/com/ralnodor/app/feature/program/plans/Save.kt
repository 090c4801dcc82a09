/*
 * Sends the plan to some members and withdraws it from others in one gym, then dismisses with a
 * light haptic, or shows an error with a heavy haptic.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.program.ui.Haptics
import java.util.concurrent.CancellationException

internal suspend fun save(
    plan: WorkoutPlan,
    toSend: Set<String>,
    id: String,
    toTakeBack: Set<String>,
    onDismiss: () -> Unit,
    errorMessage: MutableState<String?>,
    isSaving: MutableState<Boolean>,
) {
    try {
        PlanSending.send(plan, memberIds = toSend, gymId = id)
        // Unsend runs only after send succeeds, so a failure here leaves those sends in place.
        PlanSending.unsend(plan, memberIds = toTakeBack, gymId = id)
        Haptics.tap()
        onDismiss()
    } catch (e: CancellationException) {
        // Let cancellation propagate.
        throw e
    } catch (e: Throwable) {
        errorMessage.value = "Couldn't save that. Check your connection and try again."
        Haptics.heavy()
    } finally {
        // Lowering isSaving on every outcome lets onSaveClick accept the next tap.
        isSaving.value = false
    }
}
