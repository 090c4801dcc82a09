/*
 * Renders the pay-period rows for a gym's shifts as a three-argument function whose behaviour is
 * chosen by kind. With kind 0 it reads shifts.periods and keeps a CaseFunction built from shifts
 * and the three state holders. It passes that CaseFunction, with index, to PayPeriodRow as the
 * handler for a chosen PayPeriod. With any other kind it builds a kind-0 copy of itself, passes it
 * through f_2.c and hands the result to InfoCard as content, so one class serves both the card and
 * its contents.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.f_2
import com.ralnodor.app.feature.gym.billing.CaseFunction
import com.ralnodor.app.feature.gym.ui.GymUiComponents.InfoCard

class PeriodsSectionLambda(val shifts: GymShifts, val index: Int,
                           val selectedState: MutableState<Any?>, val expandedState: MutableState<Any?>,
                           val pendingState: MutableState<Any?>, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as androidx.compose.runtime.m_2
        // The third argument must be a Number, or the cast throws; its bits are masked with 0x11
        // below.
        val changed = (p3 as Number).toInt()
        when (kind) {
            0 -> {
                // The masked value equals 16 only when bit 0x10 is set and bit 0x01 is clear; for
                // example, 0x12 masked with 0x11 gives 0x10.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                }  else {
                    val periods: List<PayPeriod> = shifts.periods
                    composer.W(-1124022240)
                    val shiftsChanged = composer.i(shifts)
                    val selectedChanged = shiftsChanged or composer.g(selectedState)
                    // Only shifts, selectedState and expandedState are checked, so a new
                    // pendingState instance on its own does not cause the callback to be rebuilt.
                    val invalid = selectedChanged or composer.g(expandedState)
                    var remembered = composer.M()
                    // rebuild the selection callback only when its inputs changed
                    if (invalid || remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = CaseFunction(shifts, pendingState, selectedState, expandedState)
                        composer.g0(remembered)
                    }
                    val onSelect = remembered as Function1<PayPeriod, Unit>
                    composer.q(false)
                    PayPeriodRow(periods, index, onSelect, composer, 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                }  else {
                    // The copy carries every field unchanged, so the card shows exactly the kind-0
                    // rows.
                    InfoCard(null, null, null, null, 0L, null, f_2.c(-1331138567, PeriodsSectionLambda(shifts, index, selectedState, expandedState, pendingState, 0), composer), composer, 1572864, 63)
                }
            }
        }
    }
}
