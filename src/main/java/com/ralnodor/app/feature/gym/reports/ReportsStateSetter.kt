/*
 * Turns a kind code into one no-argument action that writes to a single shared MutableState, so
 * one class can back many click and dismiss handlers. Most kinds store a fixed true, false or
 * null. Some clear the state only when it currently holds a certain type or object, two store
 * schedule state objects, and unknown kinds flip a Boolean.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.schedule.AppointmentItem
import com.ralnodor.app.feature.gym.schedule.FullMemberRef
import com.ralnodor.app.feature.gym.schedule.RowBooking
import com.ralnodor.app.feature.gym.schedule.AddMember as ScheduleStateIdle
import com.ralnodor.app.feature.gym.schedule.CancelClass as ScheduleStateOther
import com.ralnodor.app.feature.program.ui.Haptics

/**
 * The state holds different types depending on kind, so each kind must be paired with a state
 * whose value type matches what that branch reads or writes.
 */
class ReportsStateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = true
            }
            1 -> {
                state.value = false
            }
            2 -> {
                state.value = true
            }
            3 -> {
                state.value = false
            }
            4 -> {
                // Clears only when the value is a FullMemberRef, so any other value held in the
                // same state is left in place.
                if (state.value is FullMemberRef) {
                    state.value = null
                }
            }
            5 -> {
                state.value = null
            }
            6 -> {
                // Same guarded clear, applied only to a RowBooking value.
                if (state.value is RowBooking) {
                    state.value = null
                }
            }
            7 -> {
                state.value = null
            }
            8 -> {
                // Uses equality rather than a type check, so it clears only when the state holds
                // the ScheduleStateIdle object itself.
                if (state.value == ScheduleStateIdle) {
                    state.value = null
                }
            }
            9 -> {
                state.value = null
            }
            10 -> {
                state.value = null
            }
            11 -> {
                state.value = null
            }
            12 -> {
                state.value = null
            }
            13 -> {
                // Guarded clear that applies only to an AppointmentItem.
                if (state.value is AppointmentItem) {
                    state.value = null
                }
            }
            14 -> {
                state.value = null
            }
            15 -> {
                state.value = null
            }
            16 -> {
                // Stores the ScheduleStateIdle object, which kind 8 later matches by equality in
                // order to clear it.
                state.value = ScheduleStateIdle
            }
            17 -> {
                state.value = ScheduleStateOther
            }
            18 -> {
                state.value = false
            }
            19 -> {
                state.value = false
            }
            20 -> {
                state.value = null
            }
            21 -> {
                state.value = true
            }
            22 -> {
                state.value = false
            }
            23 -> {
                state.value = null
            }
            24 -> {
                state.value = false
            }
            25 -> {
                state.value = false
            }
            26 -> {
                state.value = null
            }
            27 -> {
                state.value = true
            }
            28 -> {
                state.value = null
            }
            else -> {
                // Fallback toggle: it ticks haptics first, then inverts the value. The state must
                // already hold a Boolean, because the cast throws on null or any other type, for
                // example after kind 5 stored null.
                Haptics.tick()
                state.value = !(state.value as Boolean)
            }
        }
    }
}
