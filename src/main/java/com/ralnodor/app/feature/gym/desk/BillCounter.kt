package com.ralnodor.app.feature.gym.desk

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * One button per bill (5 to 100 in major units), as the sell screen counts them, for the cash
 * part [dueCents]. Each tap records the bill, and the cash given becomes the sum of the bills
 * tapped.
 */
@Composable
internal fun BillCounter(
    dueCents: Int,
    settings: DeskSettings,
    taps: SnapshotStateList<Int>,
    cashGiven: MutableState<String>,
) {
    val bills = listOf(5, 10, 20, 50, 100)
    for (bill in bills) {
        OutlinedButton(onClick = {
            taps.add(bill)
            cashGiven.value = taps.sum().toString()
        }) { Text(ReceiptFormat.formatMoney(bill * 100, settings.currency)) }
    }
}
