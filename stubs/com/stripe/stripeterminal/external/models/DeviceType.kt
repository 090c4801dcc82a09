// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

enum class DeviceType { CHIPPER_2X, STRIPE_M2, WISEPAD_3, TAP_TO_PAY_DEVICE, UNKNOWN }
