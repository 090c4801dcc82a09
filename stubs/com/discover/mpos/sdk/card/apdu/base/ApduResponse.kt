// Stand-in for the Discover mPOS SDK's ApduResponse (not served): a card's response data with its
// status word; error is set for any status other than 90 00.
package com.discover.mpos.sdk.card.apdu.base

import com.discover.mpos.sdk.card.apdu.error.ApduError

class ApduResponse(val data: ByteArray, val sw1: Int, val sw2: Int) {
    val error: ApduError?
        get() = if (sw1 == 0x90 && sw2 == 0x00) null else ApduError(sw1, sw2)
}
