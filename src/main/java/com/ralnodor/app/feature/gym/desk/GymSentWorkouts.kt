/*
 * Sets visibleState to true at once, then runs an EmailReceiptSendLambda for the sale inside a
 * coroutine on the given scope.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Marks the sending flag and launches sending the e-mail receipt for the sale.
class GymSentWorkouts(
	private val scope: CoroutineScope,
	private val visibleState: MutableState<Any?>,
	private val sale: Sale,
	private val onDismiss: (Any?) -> Unit,
	private val saleState: MutableState<Any?>,
	private val statusState: MutableState<Any?>,
) : () -> Unit {

	override fun invoke() {
		visibleState.value = true
		scope.launch {
			// The casts are unchecked: saleState must hold a String, statusState a String or null
			// and visibleState a Boolean.
			EmailReceiptSendLambda(sale, onDismiss, saleState as MutableState<String>, statusState as MutableState<String?>, visibleState as MutableState<Boolean>).run()
		}
	}
}
