// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
// Discovery reports no readers and then fails with the no-reader error; every reader operation
// fails as not connected.
package com.stripe.stripeterminal

import android.content.Context
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.OfflineListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel

class Terminal private constructor(
    val logLevel: LogLevel,
    val tokenProvider: ConnectionTokenProvider,
    val listener: TerminalListener,
    val offlineListener: OfflineListener?,
) {
    /** Always null: no reader ever connects. */
    val connectedReader: Reader? get() = null

    var simulatorConfiguration: SimulatorConfiguration = SimulatorConfiguration()
        private set

    /**
     * This stub only stores the configuration and nothing here reads it, while the real SDK uses
     * it to shape simulated payments.
     */
    fun setSimulatorConfiguration(configuration: SimulatorConfiguration) {
        simulatorConfiguration = configuration
    }

    /** Finds no reader, simulated or not: the listener hears an empty list, then the callback fails. */
    fun discoverReaders(configuration: DiscoveryConfiguration, discoveryListener: DiscoveryListener, callback: Callback): Cancelable {
        discoveryListener.onUpdateDiscoveredReaders(emptyList())
        // This stub ignores isSimulated: a simulated discovery fails too, with one error code per
        // configuration kind, while the real Stripe Terminal SDK lists simulated readers for it.
        val code = when (configuration) {
            is DiscoveryConfiguration.TapToPayDiscoveryConfiguration -> TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE
            is DiscoveryConfiguration.BluetoothDiscoveryConfiguration -> TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT
        }
        callback.onFailure(TerminalException(code, NO_READER))
        return Done
    }

    fun connectReader(reader: Reader, configuration: ConnectionConfiguration, callback: ReaderCallback) {
        // Fails for every reader and configuration, where the real SDK connects to the given
        // reader.
        callback.onFailure(notConnected())
    }

    fun disconnectReader(callback: Callback) {
        callback.onFailure(notConnected())
    }

    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        callback.onFailure(notConnected())
    }

    fun collectPaymentMethod(paymentIntent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        callback.onFailure(notConnected())
        return Done
    }

    fun confirmPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        callback.onFailure(notConnected())
    }

    private fun notConnected() = TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No card reader is connected.")

    /** An operation that has already ended; cancelling it fails as there is nothing to cancel. */
    private object Done : Cancelable {
        override val isCompleted: Boolean get() = true
        override fun cancel(callback: Callback) {
            callback.onFailure(TerminalException(TerminalErrorCode.CANCELED, "Nothing to cancel."))
        }
    }

    companion object {
        const val NO_READER = "No card reader was found."

        @Volatile
        private var instance: Terminal? = null

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun init(
            context: Context,
            logLevel: LogLevel,
            tokenProvider: ConnectionTokenProvider,
            listener: TerminalListener,
            offlineListener: OfflineListener?,
        ): Terminal = synchronized(this) {
            instance ?: Terminal(logLevel, tokenProvider, listener, offlineListener).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): Terminal =
            instance ?: throw IllegalStateException("initTerminal must be called before attempting to get the instance")
    }
}
