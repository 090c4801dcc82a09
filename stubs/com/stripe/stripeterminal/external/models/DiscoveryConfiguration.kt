// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

sealed class DiscoveryConfiguration(val isSimulated: Boolean) {
    class TapToPayDiscoveryConfiguration(isSimulated: Boolean = false) : DiscoveryConfiguration(isSimulated)

    /** [timeout] in seconds; 0 scans until cancelled. */
    class BluetoothDiscoveryConfiguration(val timeout: Int = 0, isSimulated: Boolean = false) : DiscoveryConfiguration(isSimulated)
}
