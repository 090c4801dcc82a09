// Stand-in for the card-reader vendor's mPOS SDK (not served): what the terminal knows of the
// transaction under way.
package com.discover.mpos.sdk.transaction

import java.util.Date

class TransactionData(val transactionDate: Date, val transactionType: TransactionType = TransactionType.PURCHASE)
