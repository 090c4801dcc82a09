// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

enum class TerminalErrorCode {
    CANCELED,
    NOT_CONNECTED_TO_READER,
    BLUETOOTH_SCAN_TIMED_OUT,
    TAP_TO_PAY_UNSUPPORTED_DEVICE,
    DECLINED_BY_READER,
    DECLINED_BY_STRIPE_API,
}
