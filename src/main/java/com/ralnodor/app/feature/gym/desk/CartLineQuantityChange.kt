package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A cart line's stepper callback: the new quantity replaces the line at [index]. The sale list
 * passes [kind] 0, the only kind there is.
 */
class CartLineQuantityChange(
    val sales: SnapshotStateList<CartLine>,
    val index: Int,
    val kind: Int,
    val line: CartLine,
) : (Any?) -> Unit {
    override fun invoke(quantity: Any?) {
        sales[index] = line.copy(quantity = quantity as Int)
    }
}
