/*
 * Builds a callback that gives onPick the date plus seven days for kind 0, and the date unchanged
 * for any other kind.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.LocalDate

class DateCallback(val onPick: (LocalDate) -> Unit, val date: LocalDate, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onPick(date.plusDays(7))
            else -> onPick(date)
        }
    }
}
