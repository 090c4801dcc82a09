/*
 * Row item that carries the pay period to close, with a short custom string form.
 */
package com.ralnodor.app.feature.gym.shifts

data class ClosePeriodAction(val period: PayPeriod) : ShiftsRowItem {
    override fun toString(): String = "Close(period=$period)"
}
