/*
 * Runs a job, then decrements the pending count even if it throws.
 */
package com.ralnodor.app.feature.workout

import kotlinx.coroutines.flow.update

internal suspend fun enqueueJob(job: suspend () -> Unit) {
    try {
        job()
    } finally {
        SessionWrites.pending.update { it - 1 }
    }
}
