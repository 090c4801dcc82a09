package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.EntryRow
import kotlinx.serialization.Serializable

class PerformanceStore {
    enum class Availability {
        Unknown,
        Available,
        NotDeployed,
    }

    /**
     * Defaults let cache data lacking either list still decode, as empty.
     */
    @Serializable
    private data class CacheFile(
        val entries: List<EntryRow> = emptyList(),
        val outbox: List<OutboxItem> = emptyList(),
    )

}
