/*
 * Handles an add action in one of two modes chosen by kind. Kind 0 launches checkInAddedGuest on
 * the CoroutineScope held in target, passing the guest pair and both sale states. Other kinds
 * change a list of CartLine. While no sale is pending, an existing line for the product gains one
 * unit, capped at 999; if there is none, a new line is appended.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.ranges.coerceAtMost

/**
 * kind 0 checks in the added guest (payload, its id and name) in a coroutine of target; any other
 * kind adds payload as a DeskProduct line to target's list.
 */
class AddProductAction(
    val target: Any?,
    val payload: Any?,
    val saleState: MutableState<*>,
    val saleResetState: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // For kind 0, target must be a CoroutineScope and payload a Pair, or the casts
                // throw.
                val scope = this.target as CoroutineScope
                scope.launch(
                    block = {
                        checkInAddedGuest(
                            this@AddProductAction.payload as Pair<*, *>,
                            saleState,
                            saleResetState,
                        )
                    },
                )
            }
            else -> {
                // A non-null saleState leaves the cart untouched; otherwise saleResetState is
                // cleared before the cart changes.
                if (saleState.value == null) {
                    saleResetState.value = null
                    val state = this.target as SnapshotStateList<CartLine>
                    val iterator = state.listIterator()
                    var i = 0
                    // Index of the first line for this product that is not a part-month line, or -1.
                    while (true) {
                        if (!iterator.hasNext()) {
                            i = -1
                            break
                        }
                        val waiverState = iterator.next()
                        if (waiverState.product.id == (this.payload as DeskProduct).id && !waiverState.partMonth) {
                            break
                        }
                        i++
                    }
                    if (i >= 0) {
                        val waiverState = state[i]
                        // Example: quantity 5 becomes 6, while 999 stays 999.
                        val coerced = (waiverState.quantity + 1).coerceAtMost(999)
                        // The element is replaced through the list so the SnapshotStateList
                        // records the write.
                        state[i] = waiverState.copy(
                            quantity = coerced,
                        )
                    } else {
                        // Part-month lines never match, so a product held only as part-month lines
                        // gets a separate new line.
                        state.add(CartLine(payload as DeskProduct))
                    }
                }
            }
        }
    }
}
