// Stand-in for the card-reader vendor's mPOS SDK (not served): how a transaction ended, with the
// message for the cardholder's screen when there is one.
package com.discover.mpos.sdk.transaction.outcome

class TransactionOutcome @JvmOverloads constructor(
    val type: OutcomeType,
    val uiRequest: UiRequest? = null
)
