/*
 * Writes each callback argument, or a value built from it, into one shared MutableState, with kind
 * choosing the cast. An argument or current state of the wrong type throws ClassCastException.
 * Kinds 6 and 14 to 18 read the current value first, so state must already hold a Set<DayOfWeek>
 * or a BrandChoices for them.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.billing.JoinState
import com.ralnodor.app.feature.gym.billing.MembershipAgreement
import com.ralnodor.app.feature.gym.billing.MembershipPlan
import com.ralnodor.app.feature.gym.branding.BrandChoices
import com.ralnodor.app.feature.gym.branding.Placement
import com.ralnodor.app.feature.gym.branding.Plate
import java.time.DayOfWeek
import java.time.LocalDate
import app.data2.WorkoutFull

/**
 * Lambda adaptor that writes the callback argument, or a value built from it, into [state].
 * [kind] selects which callback shape is handled.
 */
class StateSetterLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> state.value = arg as String
            1 -> state.value = EditRecord(arg as WorkoutFull)
            2 -> state.value = Duplicate(arg as WorkoutFull)
            3 -> state.value = Repeat(arg as WorkoutFull)
            // The argument is ignored; any call sets true.
            4 -> state.value = true
            // Stores the day count since the epoch as a Long, which is the form
            // DeferredActionRunner's else branch reads back through Number.
            5 -> {
                val newDate = arg as LocalDate
                state.value = newDate.toEpochDay()
            }
            6 -> {
                val day = arg as DayOfWeek
                // Minus and plus build a new set, so the old value is never changed in place.
                @Suppress("UNCHECKED_CAST")
                val selectedDays = state.value as Set<DayOfWeek>
                // Toggle the day in the selected set.
                state.value = if (day in selectedDays) selectedDays - day else selectedDays + day
            }
            7 -> {
                val newDate = arg as LocalDate
                state.value = newDate.toEpochDay()
            }
            8 -> state.value = arg as String
            9 -> state.value = arg as JoinState
            // Only the plan is passed to JoinState; everything else comes from that constructor.
            10 -> state.value = JoinState(arg as MembershipPlan)
            11 -> state.value = arg as MembershipAgreement
            12 -> state.value = arg as Placement
            13 -> state.value = arg as Plate
            // copy keeps every other BrandChoices field and replaces only the one named.
            14 -> state.value = (state.value as BrandChoices).copy(useColor = arg as Boolean)
            15 -> state.value = (state.value as BrandChoices).copy(appName = arg as String)
            16 -> state.value = (state.value as BrandChoices).copy(icon = arg as String)
            17 -> state.value = (state.value as BrandChoices).copy(color = arg as String)
            18 -> state.value = (state.value as BrandChoices).copy(welcome = arg as String)
            // Kinds above 19 and negative kinds fall through to the String cast.
            19 -> state.value = arg as Boolean
            else -> state.value = arg as String
        }
    }
}
