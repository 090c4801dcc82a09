/*
 * Bundles a user id, an optional fix action, a coroutine scope, the screen's Compose states and
 * its list scroll state into one object. Because it implements a four-argument function type, it
 * can be called like a plain lambda. A form can then submit a shift without capturing all of that
 * state itself. Every call forwards to saveShift, which receives a block built by saveShiftBlock.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

class SaveShiftLambda(
    private val userId: String,
    private val fixAction: FixShiftAction?,
    private val scope: CoroutineScope,
    private val pendingState: MutableState<Int>,
    private val shiftsState: MutableState<List<Shift>>,
    private val periodState: MutableState<PayPeriod?>,
    private val staffState: MutableState<List<StaffPerson>>,
    private val selectedState: MutableState<String>,
    private val clockState: MutableState<Instant>,
    private val dialogState: MutableState<FixShiftAction?>,
    private val listState: MutableState<List<StaffPerson>?>,
    private val scrollState: LazyListState,
) : (String?, Instant, Instant?, String?) -> Unit {

    /**
     * Each call builds a fresh save block against ShiftsServer, passes fixAction as editing,
     * and reports "Saved." on success.
     */
    override fun invoke(staffId: String?, start: Instant, toInstant: Instant?, notes: String?) {
        // The MutableState objects are passed by reference, so any writes saveShift makes to them
        // reach the composables reading them. The nullable end instant goes to saveShiftBlock
        // unchanged.
        saveShift(
            scope = scope,
            pendingState = pendingState,
            shiftsState = shiftsState,
            periodState = periodState,
            staffState = staffState,
            selectedState = selectedState,
            userId = userId,
            clockState = clockState,
            dialogState = dialogState,
            listState = listState,
            scrollState = scrollState,
            success = "Saved.",
            action = saveShiftBlock(
                api = ShiftsServer,
                userId = userId,
                editing = fixAction,
                from = start,
                to = toInstant,
                notes = notes,
            ),
        )
    }
}
