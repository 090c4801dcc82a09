package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

/**
 * The shifts screen's store: the server calls of [ShiftsServer], and [refresh], which reloads the
 * range on screen in place.
 */
object ShiftsRepository : ShiftApi by ShiftsServer {
    /**
     * Reloads gym [gymId]'s shifts for the range in [from] and [to] into [data], without the
     * loading indicator; the fetched range is mirrored back into [from] and [to], and a failure
     * goes to [problem] (see [reloadShifts]).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun refresh(gymId: String, from: MutableState<*>, to: MutableState<*>, data: MutableState<*>, problem: MutableState<*>) =
        reloadShifts(
            this, gymId, from as MutableState<String>, to as MutableState<String>,
            data as MutableState<GymShifts?>, problem as MutableState<String?>,
        )
}
