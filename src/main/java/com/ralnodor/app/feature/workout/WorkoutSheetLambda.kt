/*
 * Callbacks for a workout bottom sheet and its whiteboard rows. One vetoes hiding the sheet in
 * favour of a dismiss flag, one closes the sheet and logs a confirmed hero score, and one toggles
 * bumps locally before persisting them in a coroutine.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import app.workout.report.HeroRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WorkoutSheetLambda(
    val dragHandlePerceived: MutableState<Boolean>,
    val obscured: MutableState<Boolean>,
    val onDismiss: MutableState<Boolean>,
) : (SheetValue) -> Boolean {
    override fun invoke(target: SheetValue): Boolean {
        if (target == SheetValue.Hidden) {
            // Hiding is refused only when dragHandlePerceived is true and obscured is false;
            // onDismiss is set instead, and every other target is allowed.
            if (dragHandlePerceived.value && !obscured.value) {
                onDismiss.value = true
                return false
            }
        }
        return true
    }
}

class WorkoutSheetLambda_2(
    val fitnessHeroMaxUpdatesCount: HeroRef,
    val onConfirm: (() -> Unit)?,
    val sheetState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // The sheet flag clears on both outcomes; only a confirmed one logs the slug under "wod"
        // and calls onConfirm.
        sheetState.value = false
        if (confirmed) {
            Analytics.track(event = AnalyticsEvent.HeroScoreLogged, props = mapOf("wod" to fitnessHeroMaxUpdatesCount.slug))
            onConfirm?.invoke()
        }
    }
}

class WorkoutSheetLambda_3(
    val scope: CoroutineScope,
    val authAllowedMax: MutableState<List<WhiteboardRow>>,
    val dragHandlePerceived: String,
) : (WhiteboardRow) -> Unit {
    override fun invoke(row: WhiteboardRow) {
        val ref = row.ref ?: return
        val cur = authAllowedMax.value
        // Toggle the bump on every row with the same ref, never letting the count drop below zero.
        val next = cur.map { item ->
            if (item.ref == ref) {
                val newBumped = !item.bumped
                // A row with bumped false and bumps 3 becomes bumped true with 4; bumped true with
                // bumps 0 becomes bumped false with 0.
                val delta = if (item.bumped) -1 else 1
                item.copy(bumped = newBumped, bumps = maxOf(0, item.bumps + delta))
            } else item
        }
        authAllowedMax.value = next
        // The state is set before the launch, so the list changes at once; the original row is
        // passed as before.
        scope.launch {
            updateBumpState(boardId = dragHandlePerceived, ref = ref, rows = authAllowedMax, before = row)
        }
    }
}
