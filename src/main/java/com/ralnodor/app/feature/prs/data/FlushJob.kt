package com.ralnodor.app.feature.prs.data

/** Job run by a flush: drains the outbox on behalf of [flushOwner]. */
internal suspend fun flushJob(flushOwner: String) = PerformanceSessionStore.drainOutbox(flushOwner)
