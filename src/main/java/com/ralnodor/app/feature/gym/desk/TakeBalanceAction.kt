package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymRepository
import errors.isCancellation
import errors.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The Take button of a sale's balance ([DeskLambda2] kind 0): takes [amountCents] of [sale]'s
 * balance, by card while [byCard] holds true, else in cash with [tenderedCents] received, and
 * hands the updated sale to [onPaid]. [busy] holds true while it runs; a failure's message lands
 * in [error].
 */
class TakeBalanceAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val onPaid: (Any?) -> Unit,
    private val sale: Sale,
    private val amountCents: Int,
    private val tenderedCents: Int?,
    private val byCard: MutableState<Boolean>,
    private val error: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            busy.value = true
            error.value = ""
            try {
                val card = byCard.value
                onPaid(GymRepository.desk.payBalance(sale.id, if (card) "card" else "cash", amountCents, if (card) null else tenderedCents))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val cause = e.cause
                if (cause != null && cause !== e && isCancellation(cause)) throw e
                error.value = (e as? DeskFailure)?.message ?: e.userMessage
            }
            busy.value = false
        }
    }
}
