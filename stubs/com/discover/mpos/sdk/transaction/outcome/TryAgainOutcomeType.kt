// Stand-in for the card-reader vendor's mPOS SDK (not served): the kind of try-again outcome a
// step asks for; REGULAR is the one the steps use.
package com.discover.mpos.sdk.transaction.outcome

enum class TryAgainOutcomeType {
    REGULAR
}
