// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener

sealed class ConnectionConfiguration(val locationId: String, val autoReconnectOnUnexpectedDisconnect: Boolean) {
    class TapToPayConnectionConfiguration(
        locationId: String,
        autoReconnectOnUnexpectedDisconnect: Boolean,
        val tapToPayReaderListener: TapToPayReaderListener,
    ) : ConnectionConfiguration(locationId, autoReconnectOnUnexpectedDisconnect)

    class BluetoothConnectionConfiguration(
        locationId: String,
        autoReconnectOnUnexpectedDisconnect: Boolean,
        val bluetoothReaderListener: MobileReaderListener,
    ) : ConnectionConfiguration(locationId, autoReconnectOnUnexpectedDisconnect)
}
