/*
 * A ManualEntryModel data class that privately holds an amount, a transaction type and a progress
 * bar segment total.
 */
package com.stripe.hardware.manualentry

import com.stripe.currency.Amount
import com.stripe.hardware.paymentcollection.TransactionType

internal data class ZipCodeEntryModel(
    private val amount: Amount,
    private val transactionType: TransactionType,
    private val progressBarSegmentTotal: Int
) : ManualEntryModel()
