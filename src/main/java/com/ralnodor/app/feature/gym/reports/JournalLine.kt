/*
 * One account line of a journal entry, with Long debit and credit amounts.
 */
package com.ralnodor.app.feature.gym.reports

data class JournalLine(
    val account: String,
    val debit: Long,
    val credit: Long,
)
