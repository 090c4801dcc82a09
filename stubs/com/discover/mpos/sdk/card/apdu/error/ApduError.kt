// Stand-in for the Discover mPOS SDK's ApduError (not served): a failing status word; the content is
// missing when the card reports the file, record or referenced data not found (6A 82, 6A 83, 6A 88).
package com.discover.mpos.sdk.card.apdu.error

class ApduError(val sw1: Int, val sw2: Int) {
    val isContentMissing: Boolean
        get() = sw1 == 0x6A && (sw2 == 0x82 || sw2 == 0x83 || sw2 == 0x88)
}
