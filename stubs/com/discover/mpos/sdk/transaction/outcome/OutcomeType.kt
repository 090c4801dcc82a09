// Stand-in for the card-reader vendor's mPOS SDK (not served): the kind of outcome a transaction
// ends with (EMV contactless outcomes).
package com.discover.mpos.sdk.transaction.outcome

enum class OutcomeType {
    APPROVED,
    DECLINED,
    ONLINE_REQUEST,
    END_APPLICATION,
    SELECT_NEXT,
    TRY_ANOTHER_INTERFACE,
    TRY_AGAIN
}
