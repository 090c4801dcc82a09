package com.ralnodor.app

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.trash.DeletedAccountBatch
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore

/** Reloads the PR stores that the rows of a deleted-account batch belong to. */
internal suspend fun handleDeletedAccountBatch(batch: DeletedAccountBatch) {
    val uid = Backend.accessToken?.lowercase()
    // Only batches with result rows reload the performance store, and only when a token exists.
    if (uid != null && batch.rows.any { it.kind == "result" }) {
        PerformanceStore.load(uid, force = true)
    }
    // Every other kind reloads sessions, so a mixed batch reloads both stores.
    if (batch.rows.any { it.kind != "result" }) {
        PerformanceSessionStore.load(force = true)
    }
}
