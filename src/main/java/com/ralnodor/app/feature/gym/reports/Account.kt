package com.ralnodor.app.feature.gym.reports

import kotlinx.serialization.Serializable

/**
 * Ledger account (name and optional code) that the accounting exporters
 * look up when writing each journal line.
 */
@Serializable
data class Account(
    val name: String = "",
    val code: String = "",
)
