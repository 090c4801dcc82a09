package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

// A pick in the pay period list: closes the list, then hands the period on.
class PayPeriodSelectAction(
    val index: Int,
    val selected: Int,
    val onPeriodSelected: Function1<PayPeriod, Unit>,
    val period: PayPeriod,
    val expanded: MutableState<Any?>,
  ) : Function0<Unit> {
  public override fun invoke() {
    expanded.value = false
    onPeriodSelected.invoke(period)
  }
}
