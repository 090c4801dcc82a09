/*
 * Connects one card reader through the Stripe Terminal SDK and takes payments on it, publishing
 * progress as a StateFlow of ReaderState. ready initializes the SDK once, then keeps or
 * disconnects the current reader. It fetches a configuration from DeskServerImpl, starts discovery
 * and suspends on discoveryResult until a reader is supplied, by connectTo or by the callbacks
 * that receive it, and then connects. take runs retrieve, collect and confirm in that order, and
 * parks the collection in paymentCollection so stop can cancel it. All of this state sits on one
 * singleton, so only one discovery and one collection are tracked at a time.
 */
package com.ralnodor.app.feature.gym.desk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.SimulatedCard
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Drives the Stripe Terminal SDK: connects the desk's card reader and takes payments on it.
 */
object DeskTerminal {

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling its siblings in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts at InitialState; ready moves it through Looking or IdleState to ConnectedState, or to
     * FailedResult on a DeskFailure.
     */
    val mutableState = MutableStateFlow<ReaderState>(InitialState)
    val state: StateFlow<ReaderState> = mutableState.asStateFlow()

    /** The result of the discovery in flight, if any. */
    var discoveryResult: CompletableDeferred<Reader>? = null
    /**
     * Readers of the current discovery, emptied at the start of each discovery and searched by
     * connectTo.
     */
    var discoveredReaders: List<Reader> = emptyList()

    /** The reader id last passed to [ready]. */
    @Volatile
    var pendingReaderId: String? = null

    /** The payment collection in flight, if any, so [stop] can cancel it. */
    var paymentCollection: Cancelable? = null

    val tokenProvider = ConnectionTokenFetcher()

    val emptyCallback = EmptyTerminalCallback(0)

    /**
     * Initializes the SDK if needed, discovers a reader of [kind] and connects to it. A connected
     * reader of the same kind is kept; one of the other kind is disconnected first.
     */
    suspend fun ready(context: Context, readerId: String, kind: ReaderKind) {
        // Recorded before anything else, so it is set even when an already connected reader is
        // kept and the call returns early.
        pendingReaderId = readerId
        // Initialization happens once per process, so later calls reuse the tokenProvider and
        // TerminalCallbacks from the first call.
        if (!Terminal.isInitialized()) {
            Terminal.init(
                context = context.applicationContext,
                logLevel = LogLevel.WARNING,
                tokenProvider = tokenProvider,
                listener = TerminalCallbacks(),
                offlineListener = null,
            )
        }

        val terminal = Terminal.getInstance()
        val connected = terminal.connectedReader
        if (connected != null) {
            // Matches when both or neither are Tap to Pay: a Bluetooth reader with kind Bluetooth
            // gives false == false, so it is kept without rediscovery.
            val sameReader = (connected.deviceType == DeviceType.TAP_TO_PAY_DEVICE) ==
                (kind == ReaderKind.TapToPay)
            if (sameReader) {
                mutableState.value = ConnectedState(readerLabel(connected))
                return
            }
            // Suspends until the disconnect callback resumes it, so discovery starts with no
            // reader connected.
            suspendCancellableCoroutine<Unit> { continuation ->
                terminal.disconnectReader(TerminalCallback(continuation, 0))
            }
        }

        val configuration = DeskServerImpl.fetchTerminalToken(readerId)
        // Simulated readers are used when the server configuration is a test one or the app runs
        // on an emulator.
        val isSimulated = configuration.test || isEmulator()

        val result = CompletableDeferred<Reader>()

        discoveryResult = result
        discoveredReaders = emptyList()
        // Bluetooth starts with an empty pick list for the user; Tap to Pay has nothing to choose,
        // so it shows idle.
        mutableState.value = if (kind == ReaderKind.Bluetooth) Looking(emptyList()) else IdleState

        val discoveryConfiguration = when (kind) {
            ReaderKind.TapToPay -> DiscoveryConfiguration.TapToPayDiscoveryConfiguration(isSimulated = isSimulated)
            ReaderKind.Bluetooth -> DiscoveryConfiguration.BluetoothDiscoveryConfiguration(0, isSimulated = isSimulated)
        }
        // The returned Cancelable is kept so the finally block can stop discovery that is still
        // running.
        val discovery = terminal.discoverReaders(
            discoveryConfiguration,
            ReaderDiscoveryListener(kind, result),
            TerminalCallback(result, 1),
        )

        try {
            // Suspends until result is completed; for Bluetooth this is usually connectTo with the
            // picked reader, and an exceptional completion throws here.
            val reader = result.await()

            mutableState.value = IdleState

            val connectionConfiguration = when (kind) {
                ReaderKind.TapToPay -> ConnectionConfiguration.TapToPayConnectionConfiguration(
                    configuration.location,
                    true,
                    TapToPayReaderCallbacks(),
                )
                ReaderKind.Bluetooth -> ConnectionConfiguration.BluetoothConnectionConfiguration(
                    configuration.location,
                    true,
                    TapToPayReaderCallbacks(),
                )
            }
            val connectedReader = suspendCancellableCoroutine { continuation ->
                terminal.connectReader(reader, connectionConfiguration, ReaderResumer(continuation))
            }
            mutableState.value = ConnectedState(readerLabel(connectedReader))
        } catch (e: DeskFailure) {
            mutableState.value = FailedResult(e.message ?: "The reader didn't connect. Try again.")
            throw e
        } finally {
            // Clearing the deferred makes a late connectTo do nothing, and cancelling an
            // unfinished discovery stops scanning after success, failure or coroutine
            // cancellation.
            discoveryResult = null
            if (!discovery.isCompleted) discovery.cancel(EmptyTerminalCallback(1))
        }
    }

    /** Connects to a reader picked from the list: completes the discovery in flight with it. */
    fun connectTo(found: FoundReader) {
        // Each reader is keyed by serial number, else id, else label. If nothing matches or no
        // discovery is in flight, nothing happens, and a second pick is ignored because complete
        // returns false on a completed deferred.
        val reader = discoveredReaders.firstOrNull { (it.serialNumber ?: it.id ?: readerLabel(it)) == found.key }
        if (reader != null) discoveryResult?.complete(reader)
    }

    /**
     * Retrieves, collects and confirms the payment. When [simulateApproved] is set, the simulated
     * reader is told up front whether to approve or decline the card.
     */
    suspend fun take(paymentIntentId: String, simulateApproved: Boolean? = null) {
        val terminal = Terminal.getInstance()
        // VISA makes the simulated reader approve and CHARGE_DECLINED makes it decline; with null
        // the simulator settings are left as they were.
        if (simulateApproved != null) {
            val card = if (simulateApproved) SimulatedCardType.VISA else SimulatedCardType.CHARGE_DECLINED
            terminal.setSimulatorConfiguration(SimulatorConfiguration(simulatedCard = SimulatedCard(card)))
        }

        val pending = suspendCancellableCoroutine { continuation ->
            terminal.retrievePaymentIntent(paymentIntentId, PaymentIntentResumer(continuation))
        }

        // The field is set inside the block so stop can reach the collection while this suspends,
        // and cancelling the coroutine also cancels the SDK collection.
        val collected = suspendCancellableCoroutine { continuation ->
            val collection = terminal.collectPaymentMethod(pending, PaymentIntentResumer(continuation))
            paymentCollection = collection
            continuation.invokeOnCancellation { collection.cancelDetached() }
        }
        paymentCollection = null

        suspendCancellableCoroutine { continuation ->
            terminal.confirmPaymentIntent(collected, PaymentIntentResumer(continuation))
        }
    }

    /**
     * Cancels the payment collection in flight, if any, and waits briefly for it to settle.
     */
    suspend fun stop() {
        // Taken and cleared first, so a second stop call returns at once.
        val collection = paymentCollection ?: return
        paymentCollection = null
        if (collection.isCompleted) return
        // Waits at most 3000 ms. Both success and failure of the cancel resume normally, and a
        // timeout yields null, so the cancel outcome never throws out of stop.
        withTimeoutOrNull(3_000) {
            suspendCancellableCoroutine { continuation ->
                collection.cancel(object : com.stripe.stripeterminal.external.callable.Callback {
                    override fun onSuccess() = continuation.resume(Unit)
                    override fun onFailure(e: com.stripe.stripeterminal.external.models.TerminalException) =
                        continuation.resume(Unit)
                })
            }
        }
    }

    /**
     * Guesses an emulator from Build fields; a match alone switches discovery to simulated
     * readers.
     */
    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.HARDWARE == "ranchu" ||
            Build.HARDWARE == "goldfish" ||
            Build.PRODUCT.contains("sdk")

    /**
     * The message for a failed payment: the text for a known decline code, else the error's own
     * message, else "Card declined".
     */
    internal fun declineMessage(e: TerminalException): String {
        // The decline code wins over the general API code: a null decline code with code
        // "expired_card" gives "Card expired".
        when (e.apiError?.declineCode ?: e.apiError?.code) {
            "card_declined", "generic_decline", "do_not_honor" -> return "Card declined"
            "offline_pin_required", "online_or_offline_pin_required", "incorrect_pin" ->
                return "Wrong PIN"
            "expired_card" -> return "Card expired"
            "insufficient_funds" -> return "Not enough money in the account"
        }
        // Otherwise the SDK message is used, cut to 120 characters; a null or blank message falls
        // back to "Card declined".
        return when (e.errorCode) {
            TerminalErrorCode.DECLINED_BY_READER,
            TerminalErrorCode.DECLINED_BY_STRIPE_API,
            -> "Card declined"
            else -> e.errorMessage?.takeIf { it.isNotBlank() }?.take(120) ?: "Card declined"
        }
    }

    /** The permissions the given reader kind needs that are not granted yet. */
    fun missingPermissions(context: Context, kind: ReaderKind): List<String> {
        // Coarse location is requested for both reader kinds.
        val needed = mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Fine location is added only up to Android 11 (API 30).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            needed += Manifest.permission.ACCESS_FINE_LOCATION
        }
        // The runtime Bluetooth scan and connect permissions exist only from Android 12, so they
        // are added only there and only for Bluetooth.
        if (kind == ReaderKind.Bluetooth && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            needed += Manifest.permission.BLUETOOTH_SCAN
            needed += Manifest.permission.BLUETOOTH_CONNECT
        }
        return needed.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
    }

    /**
     * With no label or serial number the enum name is used, so STRIPE_M2 becomes "Stripe m2".
     */
    internal fun readerLabel(reader: Reader): String = when (reader.deviceType) {
        DeviceType.TAP_TO_PAY_DEVICE -> "Tap to Pay on this phone"
        else -> reader.label?.takeIf { it.isNotBlank() }
            ?: reader.serialNumber?.takeIf { it.isNotBlank() }
            ?: reader.deviceType.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
    }
}
