package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import java.time.LocalDate

/** A start day's row: a tap makes [day] the chosen one in [selected]. */
class SelectDayAction(private val kind: Int, private val day: LocalDate, private val selected: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        selected.value = day
    }
}
