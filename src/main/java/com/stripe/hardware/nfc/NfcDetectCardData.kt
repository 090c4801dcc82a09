/*
 * Pairs a card detection Result, one of seven states, with a uid string that may be null.
 */
package com.stripe.hardware.nfc

internal data class NfcDetectCardData(val result: Result, val uid: String?) {

    enum class Result {
        WAITING_FOR_CARD,
        WAITING_CARD_REMOVAL,
        CARD_DETECTED,
        CARD_REMOVED,
        TIMEOUT,
        CARD_NOT_SUPPORTED,
        MULTIPLE_CARD_DETECTED
    }
}
