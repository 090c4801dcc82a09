// Stand-in for the card-reader vendor's mPOS SDK (not served): a message for the cardholder's
// screen and the reader status that goes with it.
package com.discover.mpos.sdk.transaction.outcome

class UiRequest(val messageIdentifier: MessageIdentifier, val status: Status) {
    enum class MessageIdentifier {
        CARD_READ_OK_REMOVE_CARD
    }

    enum class Status {
        CARD_READ_SUCCESSFULLY
    }
}
