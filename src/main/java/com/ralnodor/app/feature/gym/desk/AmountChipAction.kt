package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.math.BigDecimal

/**
 * A cash chip's tap on the desk: [kind] 0 adds the preset [cents] to the amounts tapped, [kind] 1
 * (Exact) makes [cents] the only amount. The cash given in [cashGiven] becomes their sum, in major
 * units ("5", "12.5").
 */
class AmountChipAction(
    val taps: SnapshotStateList<Int>,
    val cents: Int,
    val cashGiven: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) taps.clear()
        taps.add(cents)
        cashGiven.value = BigDecimal(taps.sum()).movePointLeft(2).stripTrailingZeros().toPlainString()
    }
}
