package com.stripe.hardware.emv

/**
 * A reader's TLV data: each tag (hex) to its value as text.
 */
typealias TlvMap = Map<String, String>
