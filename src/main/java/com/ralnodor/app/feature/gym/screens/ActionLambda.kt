package com.ralnodor.app.feature.gym.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.ZoneOffset

/**
 * Click handlers of the gym forms, chosen by [kind]: 7 saves [second] (the edited list) through
 * the handler in [first]; 10, the published workout's Add, takes the day picked in the date
 * picker [first] into [second]. The picker works in UTC midnight millis, so the day is read back
 * at UTC, as the workout adder does; without a picked day nothing changes.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (first as (Any?) -> Any?).invoke(second)
            else -> (first as DatePickerState).selectedDateMillis?.let { millis ->
                (second as MutableState<Any?>).value = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            }
        }
    }
}
