package com.ralnodor.app.feature.workout

import kotlinx.coroutines.CoroutineScope

/** Runs queued jobs one at a time; a failing job does not stop the queue. */
suspend fun CoroutineScope.ensureStarted() {
    // Each job is awaited before the next is taken, so writes run in queue order.
    for (job in SessionWrites.queue) {
        runCatching { job() }
    }
}
