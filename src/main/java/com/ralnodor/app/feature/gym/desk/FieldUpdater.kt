/*
 * Applies a value from a UI callback to one MutableState, with kind picking the branch: most kinds
 * store the String as is, while others trim or filter text, copy one field of a MeasurementDraft
 * or OnboardingAnswers held in the state, wrap an Appointment, toggle membership in a set, or also
 * save units to preferences. The state must already hold the type a branch copies from, and msg
 * must have the type that branch casts to; otherwise the cast throws and nothing is written.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.measurements.MeasureUnits
import com.ralnodor.app.feature.gym.measurements.MeasurementDraft
import com.ralnodor.app.feature.gym.reports.PaymentsGrouping
import com.ralnodor.app.feature.gym.schedule.Appointment
import com.ralnodor.app.feature.gym.schedule.AppointmentItem
import com.ralnodor.app.feature.onboarding.OnboardingAnswers
import com.ralnodor.app.feature.onboarding.OnboardingDays
import com.ralnodor.app.feature.onboarding.OnboardingExperience
import com.ralnodor.app.feature.onboarding.OnboardingGoal
import com.ralnodor.app.feature.onboarding.OnboardingHeard
import com.ralnodor.app.feature.onboarding.OnboardingReason
import com.ralnodor.app.feature.onboarding.copy
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.nav.SendTarget
import com.ralnodor.app.AppContainer

import java.time.LocalDate

/** Writes a callback's value into [state]; [kind] selects how the value is applied. */
class FieldUpdater(
    val state: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(msg: Any?) {
        when (kind) {
            // Kinds 0 to 7, 12, 14, 28 and any unlisted kind store msg unchanged; a null or
            // non-String msg makes the cast throw.
            0 -> state.value = msg as String
            1 -> state.value = msg as String
            2 -> state.value = msg as String
            3 -> state.value = msg as String
            4 -> state.value = msg as String
            5 -> state.value = msg as String
            6 -> state.value = msg as String
            7 -> state.value = msg as String
            8 -> {
                val value = msg as String
                // Notes are cut to their first 500 characters, so pasting 600 characters keeps
                // 500; the draft's other fields are carried over by copy.
                state.value = (state.value as MeasurementDraft).copy(notes = value.take(500))
            }
            9 -> {
                val typed = msg as String
                val current = state.value as MeasurementDraft
                // Only digits survive and at most three are kept, so typing "12a34" stores "123";
                // kind 10 applies the same rule to diastolic.
                state.value = current.copy(systolic = typed.filter { it.isDigit() }.take(3))
            }
            10 -> {
                val typed = msg as String
                val current = state.value as MeasurementDraft
                state.value = current.copy(diastolic = typed.filter { it.isDigit() }.take(3))
            }
            11 -> {
                val units = msg as MeasureUnits
                state.value = units
                // Remember the chosen units; a failed write is ignored.
                runCatching {
                    // The units id is saved under a fixed key, and apply writes in the background
                    // after the state already holds the new units.
                    AppContainer.preferences().sharedPreferences.edit().putString("gym.measurements.units", units.id).apply()
                }
            }
            12 -> state.value = msg as String
            13 -> state.value = msg as PaymentsGrouping
            14 -> state.value = msg as String
            15 -> state.value = (msg as String).take(200)
            // Any label other than exactly "Classes" stores true; "Classes" stores false.
            16 -> state.value = (msg as String) != "Classes"
            17 -> state.value = AppointmentItem(msg as Appointment)
            // LocalDate.toString gives ISO-8601 text in year-month-day order, so the state holds a
            // String rather than the date.
            18 -> state.value = (msg as LocalDate).toString()
            19 -> {
                val reason = msg as OnboardingReason
                // Kinds 19 to 23 each replace one answer and leave the rest of OnboardingAnswers
                // as it was.
                state.value = (state.value as OnboardingAnswers).copy(reason = reason)
            }
            20 -> {
                val heard = msg as OnboardingHeard
                state.value = (state.value as OnboardingAnswers).copy(heard = heard)
            }
            21 -> {
                val goal = msg as OnboardingGoal
                state.value = (state.value as OnboardingAnswers).copy(goal = goal)
            }
            22 -> {
                val experience = msg as OnboardingExperience
                state.value = (state.value as OnboardingAnswers).copy(experience = experience)
            }
            23 -> {
                val days = msg as OnboardingDays
                state.value = (state.value as OnboardingAnswers).copy(days = days)
            }
            24 -> state.value = msg as SetEditorDraft
            25 -> state.value = msg as SendTarget
            // Kind 26 alone accepts null, which clears the field.
            26 -> state.value = msg as String?
            27 -> {
                val item = msg as String
                val value = state.value as Set<String>
                // The haptic tick fires on every call, before the set changes, whether the item is
                // added or removed.
                Haptics.tick()
                // Toggle the item in the selected set.
                state.value = if (value.contains(item)) value - item else value + item
            }
            28 -> state.value = msg as String
            else -> state.value = msg as String
        }
    }
}
