package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Takes the line at [index] out of the cart. */
class CartLineRemove(
    val sales: SnapshotStateList<CartLine>,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        sales.removeAt(index)
    }
}
