// Stand-in for the card-reader vendor's mPOS SDK (not served): the transaction types.
package com.discover.mpos.sdk.transaction

enum class TransactionType {
    PURCHASE,
    PURCHASE_WITH_CASHBACK
}
