package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Switches the membership line at [index] between the full month and only the days left. */
class CartLineProrateToggle(
    val sales: SnapshotStateList<CartLine>,
    val index: Int,
    val line: CartLine,
) : () -> Unit {
    override fun invoke() {
        sales[index] = line.copy(partMonth = !line.partMonth)
    }
}
