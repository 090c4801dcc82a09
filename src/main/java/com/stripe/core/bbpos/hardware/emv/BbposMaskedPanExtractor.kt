package com.stripe.core.bbpos.hardware.emv

import com.stripe.hardware.emv.MaskedPanExtractor
import com.stripe.hardware.emv.TlvMap

/**
 * [MaskedPanExtractor] for BBPOS communication scheme.
 */
object BbposMaskedPanExtractor : MaskedPanExtractor {
    /**
     * @return the first 6 Digits (BIN) stored in field C4 for BBPOS communication scheme.
     */
    override fun getFirstSix(tlvMap: TlvMap): String? {
        // take(6) returns fewer characters when C4 is shorter, so this yields null unless six are
        // present.
        return tlvMap["C4"]?.take(6)?.takeIf { it.length == 6 }
    }

    /**
     * @return the last 4 digits of field C4 for BBPOS communication scheme.
     */
    override fun getLastFour(tlvMap: TlvMap): String? {
        // Every "F" is removed before the last four are taken, so "1234F" gives "1234"; null if
        // fewer than four remain.
        return tlvMap["C4"]?.replace("F", "")?.takeLast(4)?.takeIf { it.length == 4 }
    }
}
