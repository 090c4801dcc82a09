package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ralnodor.app.feature.gym.GymSellRoute

/** Adds the first drop-in product to the cart once, after the products have loaded,
 *  when the route asks for a drop-in. */
private fun addDropInOnce(
    route: GymSellRoute,
    addedDropIn: MutableState<Boolean>,
    products: MutableState<List<DeskProduct>>,
    cart: SnapshotStateList<CartLine>,
) {
    // An empty list counts as not loaded yet, so the flag stays unset until products arrive.
    if (!route.dropIn || addedDropIn.value || products.value.isEmpty()) return
    // Set before the lookup, so a list without a drop-in is not searched again.
    addedDropIn.value = true
    products.value.firstOrNull { it.kind == "drop_in" }?.let {
        cart.add(CartLine(it))
    }
}
