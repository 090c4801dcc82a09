package com.ralnodor.app.feature.prs.data

import kotlinx.serialization.Serializable
import app.util.AppHelpers

class PerformanceStore {

    /**
     * A queued write operation together with its attempt and strike bookkeeping.
     */
    @Serializable
    data class OutboxItem(
        val id: String = AppHelpers.randomUuid(),
        val operation: Operation,
        val wasAttempted: Boolean = false,
        val strikes: Int = 0,
        val firstStrikeAt: Long? = null,
        val lastStrikeAt: Long? = null,
    )

    /**
     * Serialized as an object with one "id" field, so a row id can be encoded and decoded as JSON.
     */
    @kotlinx.serialization.Serializable
    private data class RowId(val id: String)

}
