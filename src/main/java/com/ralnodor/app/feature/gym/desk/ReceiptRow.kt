package com.ralnodor.app.feature.gym.desk

/**
 * One receipt line: a label, an amount and whether it is bolded.
 * `amount` is nullable so a row can be a label with no figure.
 */
data class ReceiptRow(
    val label: String,
    val amount: String?,
    val bold: Boolean = false,
    /** Whether a rule is drawn above the row. */
    val rule: Boolean = false,
)
