package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import errors.ErrorMessages
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The buttons of the card-waiting sheet ([GymSectionContent2]): try a declined card again, the
 * test cards, and cancel.
 */

/** The message of a failed card call; cancellation, direct or as the cause, is passed on. */
private fun cardFailureMessage(e: Exception): String {
    val cause = e.cause
    if (e is CancellationException || (cause != null && cause !== e && ErrorMessages.isCancellation(cause))) throw e
    return (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
}

/** "Try again" after a decline: processing starts over with the next attempt. */
internal fun retryCardWait(isProcessing: MutableState<Boolean>, attempt: MutableIntState): () -> Unit = {
    isProcessing.value = true
    attempt.intValue++
}

/**
 * A test card, approved or [declined]. Without readers ([showReaders], the sample desk) the sample
 * session is tapped at once and its outcome handed on ([onDismiss] when the sale is gone);
 * with readers the next collection runs with the reader's simulated card ([tapState]).
 */
internal fun saleAction(
    showReaders: Boolean,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    message: MutableState<String>,
    sale: Sale,
    onResult: (DeskMarker) -> Unit,
    onDismiss: () -> Unit,
    tapState: MutableState<Boolean>,
    isProcessing: MutableState<Boolean>,
    declined: Boolean,
): () -> Unit = {
    if (showReaders) {
        scope.launch {
            isLoading.value = true
            message.value = ""
            try {
                when (val outcome = DeskDemo.tap(sale.id, approve = !declined)) {
                    CardCanceled -> onDismiss()
                    else -> onResult(outcome)
                }
            } catch (e: Exception) {
                message.value = cardFailureMessage(e)
            } finally {
                isLoading.value = false
            }
        }
    } else {
        tapState.value = !declined
        isProcessing.value = true
    }
}

/**
 * "Cancel": the reader stops collecting (when there are readers), the card session of [sale] is
 * deleted, and a canceled sale closes the sheet ([onDismiss]); a sale that got paid meanwhile is
 * handed on instead. A failure is shown in [message].
 */
internal fun cancelCardWait(
    scope: CoroutineScope,
    isDisabled: MutableState<Boolean>,
    message: MutableState<String>,
    showReaders: Boolean,
    api: SessionApi,
    sale: Sale,
    isProcessing: MutableState<Boolean>,
    onResult: (DeskMarker) -> Unit,
    onDismiss: () -> Unit,
    tapState: MutableState<Boolean>,
): () -> Unit = {
    scope.launch {
        isDisabled.value = true
        message.value = ""
        try {
            if (!showReaders) DeskTerminal.stop()
            isProcessing.value = false
            tapState.value = false
            when (val outcome = api.deleteSession(sale.id)) {
                CardCanceled -> onDismiss()
                else -> onResult(outcome)
            }
        } catch (e: Exception) {
            message.value = cardFailureMessage(e)
        } finally {
            isDisabled.value = false
        }
    }
}
