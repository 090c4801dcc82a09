package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import app.support.ErrorMessages
import java.util.concurrent.CancellationException

private suspend fun takeCardAndWait(
    secret: String,
    testCard: Boolean?,
    busy: MutableState<Boolean>,
    problem: MutableState<String?>,
    backend: SessionApi,
    sale: Sale,
    onPaid: (Sale) -> Unit,
    onCanceled: () -> Unit,
    state: MutableState<FinishState?>,
) {
    setBoolState(busy, true)
    problem.value = ""
    try {
        CardTerminalGateway.instance.take(secret, useTestCard = testCard)
        // Polling starts only after the terminal call returns without throwing.
        pollForCard(backend, sale, onPaid, onCanceled, state, problem)
    } catch (e: Exception) {
        // Cancellation, direct or wrapped as the cause, is passed on
        val cause = e.cause
        if (e is CancellationException || (cause != null && cause !== e && ErrorMessages.isCancellation(cause))) throw e
        val message = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
        // Any failure from taking the card or from polling is reported as a declined outcome, not
        // as problem text.
        handleTakeResult(onPaid, onCanceled, state, Declined(message))
    } finally {
        // Runs on cancellation too, so busy never stays true after the coroutine ends.
        setBoolState(busy, false)
    }
}

private suspend fun testCardAndWait(
    sale: Sale,
    good: Boolean,
    busy: MutableState<Boolean>,
    problem: MutableState<String?>,
    onPaid: (Sale) -> Unit,
    onCanceled: () -> Unit,
    state: MutableState<FinishState?>,
) {
    try {
        val outcome = DeskDemo.tapCard(sale.id, succeed = good)
        handleTakeResult(onPaid, onCanceled, state, outcome)
    } catch (e: Exception) {
        // Cancellation, direct or wrapped as the cause, is passed on
        val cause = e.cause
        if (e is CancellationException || (cause != null && cause !== e && ErrorMessages.isCancellation(cause))) throw e
        val message = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
        // Unlike the live path, a demo failure is shown as problem text.
        problem.value = message
    } finally {
        setBoolState(busy, false)
    }
}
