package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The add-shift save: a new shift (no shift id) for staff member [userId] at [gymId]. */
class `ShiftsScreensKt$ShiftsScreen$9$1$1`(
    private val backend: ShiftApi,
    private val gymId: String,
    private val userId: String?,
    private val start: Instant,
    private val end: Instant?,
    private val note: String?,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = backend.fixShift(gymId, null, userId, start, end, note)
}

/** The fix-shift save at gym [userId]: [editing]'s shift with its new times and [notes]. */
internal fun saveShiftBlock(
    api: ShiftApi,
    userId: String,
    editing: FixShiftAction?,
    from: Instant,
    to: Instant?,
    notes: String?,
): suspend () -> Unit = { api.fixShift(userId, editing?.shift?.id, null, from, to, notes) }

/**
 * Starts a save of the shifts sheet as its decompiled handlers call it: the form is busy
 * ([listState]) while [action] runs in [scope]; on success the asking sheet ([pendingState])
 * closes, the notice ([shiftsState]) reads [success], the problem ([periodState]) clears, the
 * range [staffState] to [selectedState] of gym [userId] reloads into [clockState] and
 * [scrollState] goes to the top; a failure shows in the form's problem ([dialogState]).
 */
@Suppress("UNCHECKED_CAST")
internal fun saveShift(
    scope: CoroutineScope,
    pendingState: MutableState<*>,
    shiftsState: MutableState<*>,
    periodState: MutableState<*>,
    staffState: MutableState<*>,
    selectedState: MutableState<*>,
    userId: String,
    clockState: MutableState<*>,
    dialogState: MutableState<*>,
    listState: MutableState<*>,
    scrollState: LazyListState,
    success: String,
    action: suspend () -> Unit,
) {
    val busy = listState as MutableState<Boolean>
    busy.value = true
    scope.launch {
        save(
            action, success,
            pendingState as MutableState<String?>,
            shiftsState as MutableState<String?>,
            periodState as MutableState<String?>,
            ShiftsServer, userId,
            staffState as MutableState<String>,
            selectedState as MutableState<String>,
            clockState as MutableState<GymShifts?>,
            scrollState,
            dialogState as MutableState<String?>,
            busy,
        )
    }
}
