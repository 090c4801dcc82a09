package com.stripe.hardware.emv

/**
 * Reads the visible digits of a masked card number from a reader's TLV data.
 */
interface MaskedPanExtractor {
    fun getFirstSix(tlvMap: TlvMap): String?

    fun getLastFour(tlvMap: TlvMap): String?
}
