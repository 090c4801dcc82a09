// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

class Reader(
    val deviceType: DeviceType,
    val id: String? = null,
    val label: String? = null,
    val serialNumber: String? = null,
)
