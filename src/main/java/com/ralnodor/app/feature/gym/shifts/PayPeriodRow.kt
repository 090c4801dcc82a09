package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.GymTypography
import theme.LocalWodPalette

/**
 * The pay period line of the shifts screen: the period at [index] of [periods] (the first is the
 * current one); a tap opens the list of [periods], and picking one hands it to [onSelect].
 */
@Composable
fun PayPeriodRow(periods: List<PayPeriod>, index: Int, onSelect: (PayPeriod) -> Unit) {
    val palette = LocalWodPalette.current
    val expanded: MutableState<Any?> = remember { mutableStateOf(false) }
    val period = periods.getOrNull(index)
    Box(Modifier.fillMaxWidth()) {
        Text(
            if (period != null) ShiftFormatter.describePayPeriod(period, index == 0) else "",
            Modifier.fillMaxWidth().clickable(enabled = periods.isNotEmpty()) { expanded.value = true }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            color = palette.textPrimary,
            style = GymTypography.body,
        )
        DropdownMenu(expanded = expanded.value == true, onDismissRequest = { expanded.value = false }) {
            PayPeriodMenu(periods, index, onSelect, palette, expanded)(this, currentComposer, 0)
        }
    }
}

/** [PayPeriodRow] as decompiled Kotlin calls it, with the composer by hand. */
@JvmName("PayPeriodRowByHand")
fun PayPeriodRow(periods: List<PayPeriod>, index: Int, onSelect: (PayPeriod) -> Unit, composer: Composer, changed: Int) {
    drawComposable(composer, changed) { PayPeriodRow(periods, index, onSelect) }
}
