/*
 * Draws the sheet's Take button and runs the take it starts, with three states shared with the
 * sheet: error, submitting and method. Each recomposition reads error and submitting; a tap
 * launches take in the captured scope. take sets submitting, clears error, calls
 * GymRepository.desk.payBalance, and passes its result to onDone, or writes the failure's message
 * to error. Cancellations are rethrown instead of shown, so only a failed take leaves a message
 * above the button.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import com.ralnodor.app.feature.gym.GymRepository
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import errors.isCancellation
import errors.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import theme.Type

/**
 * The Take button of a sale's balance sheet ([GymFormSheetContent]): takes [amountCents] of
 * [sale]'s balance by the method in [method], with [tenderedCents] received for cash, and hands
 * the updated sale to [onDone]. The error of a failed take shows above it; [submitting] holds
 * true while it runs.
 */
class DeskSubmitContent(
    private val colors: AppColors,
    private val amountCents: Int,
    private val sale: Sale,
    private val scope: CoroutineScope,
    private val onDone: kotlin.jvm.functions.Function1<Any?, Unit>,
    private val tenderedCents: Int?,
    private val error: MutableState<Any?>,
    private val submitting: MutableState<Any?>,
    private val method: MutableState<Any?>,
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * drawComposable gets the composer and change flags passed in by hand, so the scope parameter
     * here goes unused.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Column(Modifier.fillMaxWidth().padding(GymUiComponents.contentPadding)) {
            val message = error.value as String
            if (message.isNotBlank()) {
                Text(message, style = Type.body, color = colors.error)
            }
            // The button is disabled for a zero or negative amount and while submitting is true.
            // Once a take has set submitting, a second tap cannot launch another take until it
            // ends.
            val busy = submitting.value as Boolean
            Button(
                onClick = { take() },
                enabled = amountCents > 0 && !busy,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Take ${ReceiptFormat.formatMoney(amountCents, sale.currency)}") }
        }
    }

    private fun take() {
        // this.scope is the captured CoroutineScope, not the scope parameter of invoke.
        this.scope.launch {
            // Setting submitting first disables the button for the whole call, and clearing error
            // drops the message of an earlier failed take.
            submitting.value = true
            error.value = ""
            try {
                val by = method.value as String
                // The tendered amount goes out only for cash. With method "card_machine",
                // tenderedCents is dropped and null is sent.
                onDone.invoke(GymRepository.desk.payBalance(sale.id, by, amountCents, if (by == "cash") tenderedCents else null))
            } catch (e: Exception) {
                // A cancellation, or an exception whose cause is a cancellation, is rethrown, so a
                // cancelled take never becomes an error message.
                if (e is CancellationException) throw e
                val cause = e.cause
                if (cause != null && cause !== e && isCancellation(cause)) throw e
                error.value = (e as? DeskFailure)?.message ?: e.userMessage
            }
            // This line runs after a success or a shown failure; a rethrown cancellation skips it.
            submitting.value = false
        }
    }
}
