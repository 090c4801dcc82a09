/*
 * Runs the in-person card step of a desk sale. The composable reads the saved reader kind, asks
 * for any missing reader permissions, readies the terminal, fetches the sale's session and,
 * outside demo mode, starts taking the card. Each session outcome goes through one dispatcher,
 * which hands on the paid sale, closes the step on cancel, or stores a decline or wait as the
 * shown status. After a take, the session is polled a bounded number of times because it may still
 * be waiting. Every catch of Exception rethrows cancellation instead of showing it as an error.
 */
@file:JvmName("CardInPersonCardKt")
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import errors.ErrorMessages
import java.util.concurrent.CancellationException
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.ui.GymUiComponents.InfoCard
import feedback.playFeedback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.LocalAppColors
import app.theme.TypeScale

/**
 * Hands the client secret to the gateway, then polls the session. Any failure other than
 * cancellation becomes a Declined status. Busy is set first and cleared in finally, so it resets
 * on success, failure and cancellation alike.
 */
private suspend fun takeCardAndWait(
    secret: String,
    testCard: Boolean?,
    busy: MutableState<Boolean>,
    problem: MutableState<String?>,
    backend: SessionApi,
    sale: Sale,
    onPaid: (Sale) -> Unit,
    onCanceled: () -> Unit,
    state: MutableState<DeskMarker?>,
) {
    setBoolState(busy, true)
    // Clears any message left from an earlier attempt before the new take starts.
    problem.value = ""
    try {
        CardTerminalGateway.instance.take(secret, useTestCard = testCard)
        pollForCard(backend, sale, onPaid, onCanceled, state, problem)
    } catch (e: Exception) {
        // Cancellation, direct or wrapped as the cause, is passed on
        val cause = e.cause
        // Checking the cause also catches a cancellation that was wrapped in another exception.
        // Rethrowing it lets the coroutine end instead of turning the cancel into a decline.
        if (e is CancellationException || (cause != null && cause !== e && ErrorMessages.isCancellation(cause))) throw e
        // A DeskFailure with a message shows that message as is. A DeskFailure with a null
        // message, or any other exception, falls back to the text from
        // ErrorMessages.userMessageFor.
        val message = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
        handleTakeResult(onPaid, onCanceled, state, Declined(message))
    } finally {
        setBoolState(busy, false)
    }
}

/**
 * Runs a demo tap for the sale with the given approval and dispatches its outcome. Unlike the real
 * take, a failure goes to the problem text rather than becoming a Declined status. Busy is cleared
 * in finally but never set here.
 */
private suspend fun testCardAndWait(
    sale: Sale,
    good: Boolean,
    busy: MutableState<Boolean>,
    problem: MutableState<String?>,
    onPaid: (Sale) -> Unit,
    onCanceled: () -> Unit,
    state: MutableState<DeskMarker?>,
) {
    try {
        val outcome = DeskDemo.tap(sale.id, approve = good)
        handleTakeResult(onPaid, onCanceled, state, outcome)
    } catch (e: Exception) {
        // Cancellation, direct or wrapped as the cause, is passed on
        val cause = e.cause
        if (e is CancellationException || (cause != null && cause !== e && ErrorMessages.isCancellation(cause))) throw e
        val message = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
        problem.value = message
    } finally {
        setBoolState(busy, false)
    }
}


private fun setBoolState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Paid plays the success cue and hands on the sale, a canceled card closes the card step, and a
// decline (with the failure cue) or a wait is kept as the shown status.
private fun handleTakeResult(
    onPaid: (Sale) -> Unit,
    onCanceled: () -> Unit,
    state: MutableState<DeskMarker?>,
    result: DeskMarker,
) {
    // Only Declined and Waiting write the stored status. Paid and CardCanceled leave it unchanged
    // and call back instead.
    when (result) {
        is Paid -> {
            playFeedback(0)
            onPaid(result.sale)
        }
        CardCanceled -> onCanceled()
        is Declined -> {
            playFeedback(1)
            state.value = result
        }
        is Waiting -> state.value = result
    }
}

// Polls the session up to six times, one second apart, until it leaves the waiting state.
private suspend fun pollForCard(
    backend: SessionApi,
    sale: Sale,
    onPaid: (Sale) -> Unit,
    onCanceled: () -> Unit,
    state: MutableState<DeskMarker?>,
    problem: MutableState<String?>,
) {
    // Attempts run from 0 to 5, so there are at most six fetches. Any result other than Waiting,
    // including a decline, ends the loop at once.
    for (attempt in 0 until 6) {
        val result = backend.fetchSession(sale.id)
        if (result !is Waiting) {
            handleTakeResult(onPaid, onCanceled, state, result)
            return
        }
        // No delay follows the last attempt, so giving up takes five one-second pauses (about five
        // seconds) plus the fetch times.
        if (attempt < 5) delay(1000)
    }
    // Reached only when all six fetches returned Waiting. The stored status keeps its previous
    // value.
    problem.value = "Still waiting on the card. Try again."
}


@Composable
fun CardWaitingCard(
    gymId: String,
    sale: Sale,
    onPaid: (Sale) -> Unit,
    onCanceled: () -> Unit,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // isDemo is true only when this api object is the very instance DeskDemo, since the check uses
    // identity.
    val api: SessionApi = DeskServerImpl
    val isDemo = api === DeskDemo
    val takeStatus = remember { mutableStateOf<DeskMarker?>(null) }
    val infoText = remember { mutableStateOf("") }
    var isProcessing by remember { mutableStateOf(false) }
    val useTestMode = remember { mutableStateOf(false) }
    // tapCount is a key of the setup effect. Increasing it reruns the whole setup for a fresh
    // attempt.
    val tapCount = remember { mutableIntStateOf(0) }
    // In demo mode the kind is always TapToPay. Otherwise a failed preference read, a missing
    // value or a key no ReaderKind matches all fall back to TapToPay.
    val kindInit = remember {
        mutableStateOf(
            if (isDemo) {
                ReaderKind.TapToPay
            } else {
                runCatching {
                    AppContainer.prefs.sharedPreferences.getString("desk.cardReader", null)
                }.getOrNull()?.let { key -> ReaderKind.entries.firstOrNull { it.key == key } ?: ReaderKind.TapToPay }
                    ?: ReaderKind.TapToPay
            }
        )
    }
    // Computed once at first composition. After that only the permission callback and the
    // permission effect update it.
    val hasPermission = remember {
        mutableStateOf(
            if (isDemo) {
                true
            } else {
                DeskTerminal.missingPermissions(context, kindInit.value).isEmpty()
            }
        )
    }
    val isPreparing = remember { mutableStateOf(false) }
    // Holds the running take so that starting another take cancels the old one first.
    val takeJob = remember { mutableStateOf<Job?>(null) }
    val readerState = DeskTerminal.state.collectAsStateWithLifecycle()
    // The callback ignores the granted map and checks again with missingPermissions. The flag
    // therefore matches the real state, and a change to it reruns the setup effect.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { _ ->
        hasPermission.value = DeskTerminal.missingPermissions(context, kindInit.value).isEmpty()
        if (!hasPermission.value) {
            infoText.value = "Allow the Bluetooth permissions in Settings to use the card reader."
        }
    }

    // Same dispatch as the file-level handler, but it writes this card's remembered takeStatus.
    fun handleTakeResult(result: DeskMarker) {
        when (result) {
            is Paid -> {
                playFeedback(0)
                onPaid(result.sale)
            }
            CardCanceled -> onCanceled()
            is Declined -> {
                playFeedback(1)
                takeStatus.value = result
            }
            is Waiting -> takeStatus.value = result
        }
    }

    // Polls the session up to six times, one second apart, until it leaves the waiting state.
    suspend fun finish() {
        // Same bounded polling as pollForCard: six fetches with five one-second pauses. When it
        // gives up, it writes infoText.
        for (attempt in 0 until 6) {
            val result = api.fetchSession(sale.id)
            if (result !is Waiting) {
                handleTakeResult(result)
                return
            }
            if (attempt < 5) delay(1000)
        }
        infoText.value = "Still waiting on the card. Try again."
    }

    fun take(useTest: Boolean) {
        // A take starts only while the status is a Waiting session with a non-null client secret.
        // In any other state the call does nothing.
        val clientSecret = (takeStatus.value as? Waiting)?.clientSecret
        if (clientSecret != null) {
            takeJob.value?.cancel()
            takeJob.value = coroutineScope.launch {
                isProcessing = true
                infoText.value = ""
                try {
                    // The result is read by polling afterwards, because the take call itself
                    // returns nothing here.
                    DeskTerminal.take(clientSecret, useTest)
                    finish()
                } catch (e: Exception) {
                    // Cancellation, direct or wrapped as the cause, is passed on
                    val cause = e.cause
                    if (e is CancellationException || (cause != null && cause !== e && ErrorMessages.isCancellation(cause))) throw e
                    val message = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
                    handleTakeResult(Declined(message))
                } finally {
                    isProcessing = false
                }
            }
        }
    }

    // In demo mode, true marks the sale paid at once and false polls the session. Outside demo
    // mode the flag is passed to take as the test-card choice.
    fun test(useTest: Boolean) {
        if (isDemo) {
            // Set before launching, so the button is disabled on the very next recomposition.
            isProcessing = true
            infoText.value = ""
            coroutineScope.launch {
                try {
                    if (useTest) onPaid(sale) else finish()
                } finally {
                    isProcessing = false
                }
            }
        } else {
            take(useTest)
        }
    }

    // Runs again whenever the reader kind changes, and requests only the permissions still missing
    // for that kind.
    LaunchedEffect(kindInit.value) {
        if (isDemo) return@LaunchedEffect
        val missing = DeskTerminal.missingPermissions(context, kindInit.value)
        hasPermission.value = missing.isEmpty()
        if (missing.isNotEmpty()) {
            permissionLauncher.launch(missing.toTypedArray())
        }
    }

    // A change to any key cancels the running setup and starts over. The steps run in order: reset
    // the UI state, stop if permission is missing, ready the reader, fetch the session, then take.
    LaunchedEffect(sale.id, tapCount.intValue, kindInit.value, hasPermission.value) {
        isProcessing = false
        infoText.value = ""
        if (!isDemo && !hasPermission.value) return@LaunchedEffect
        if (!isDemo) {
            // A reader that won't connect ends this run: its message shows as the reader's status.
            try {
                DeskTerminal.ready(context, gymId, kindInit.value)
            } catch (e: DeskFailure) {
                return@LaunchedEffect
            }
        }
        // Disables the button while the session is fetched.
        isPreparing.value = true
        try {
            handleTakeResult(api.fetchSession(sale.id))
        } catch (e: Exception) {
            // Cancellation, direct or wrapped as the cause, is passed on
            val cause = e.cause
            if (e is CancellationException || (cause != null && cause !== e && ErrorMessages.isCancellation(cause))) throw e
            infoText.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
            return@LaunchedEffect
        } finally {
            isPreparing.value = false
        }
        // Runs after the fetch so takeStatus can already hold a Waiting session with its secret.
        // If the fetch returned a decline, take finds no secret and does nothing.
        if (!isDemo) take(false)
    }

    // Status is read once per composition, so the button's label and its click branch agree.
    val status = takeStatus.value
    // Outside demo mode the button appears only for a declined card or a Waiting session marked
    // test. Otherwise the Bluetooth waiting row shows.
    val canTake = isDemo || status is Declined || (status as? Waiting)?.test == true

    InfoCard {
        ReaderStatusText(
            state = readerState.value,
            kind = kindInit.value,
        )
        if (infoText.value.isNotEmpty()) {
            Text(
                text = infoText.value,
                style = TypeScale.labelLarge,
                color = colors.onError,
            )
        }
        if (canTake) {
            Button(
                onClick = {
                    if (status is Declined) {
                        tapCount.intValue++
                    } else {
                        test(useTestMode.value)
                    }
                },
                enabled = !isProcessing && !isPreparing.value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label follows the same Declined check as the click branch.
                Text(if (status is Declined) "Ready a new card" else "Ready payment")
            }
        } else {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Waiting for Bluetooth reader…")
                CircularProgressIndicator(modifier = Modifier.size(16.dp))
            }
        }
        if (!isDemo) {
            // Cancelling the order calls onCanceled directly, without going through the session.
            TextButton(onClick = { onCanceled() }) { Text("Cancel order") }
        }
    }
}

@Composable
internal fun ReaderStatusText(state: ReaderState, kind: ReaderKind) {
    val colors = LocalAppColors.current
    // InitialState draws nothing. A failure message is shown centered in the error color.
    when (state) {
        InitialState -> {}
        IdleState -> Text("Connecting…", color = colors.onSurface, style = TypeScale.labelLarge)
        is ConnectedState -> Text(
            "Connected to ${state.connectionName}",
            color = colors.onSurface,
            style = TypeScale.labelLarge,
        )
        is FailedResult -> Text(
            state.message,
            color = colors.onError,
            textAlign = TextAlign.Center,
            style = TypeScale.labelLarge,
        )
        is Looking -> {
            // The list of found readers appears only for the Bluetooth kind. For other kinds the
            // looking state shows nothing.
            if (kind == ReaderKind.Bluetooth) {
                Text("Looking for readers…", color = colors.onSurface, style = TypeScale.labelLarge)
                if (state.found.isNotEmpty()) {
                    InfoCard {
                        // Entries that are not FoundReader are skipped, and each remaining reader
                        // gets a button that connects to it.
                        state.found.filterIsInstance<FoundReader>().forEach { reader ->
                            Button(onClick = { DeskTerminal.connectTo(reader) }) {
                                Text(reader.name, color = colors.onSurface)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** [CardWaitingCard] for decompiled callers. */
@JvmName("CardWaitingCardBridge")
fun CardWaitingCard(
    gymId: String,
    sale: Sale,
    onPaid: (Sale) -> Any?,
    onCanceled: () -> Any?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = androidx.compose.runtime.drawComposable(composer, changed) {
    // Wraps the callbacks that return Any? into Unit-returning lambdas, so the composable's
    // signature is met and their return values are dropped.
    CardWaitingCard(gymId, sale, { onPaid(it) }, { onCanceled() })
}
