package com.ralnodor.app.feature.workout

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * App-wide FIFO queue for session/whiteboard writes. A single worker on the app's IO scope
 * drains it serially, so the writes are not tied to the composable that enqueued them.
 */
object SessionWrites {
    internal val queue = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    internal val pending = MutableStateFlow(0)

    /** Number of enqueued writes that have not finished yet. */
    val pendingCount: StateFlow<Int> = pending.asStateFlow()

    private var started = false

    fun enqueue(job: suspend () -> Unit) {
        if (!started) {
            started = true
            AppContainer.ioScope.launch {
                for (j in queue) {
                    // A failing write is retried every 5 seconds until it succeeds, holding back
                    // later writes so their order is kept; cancellation still stops the worker.
                    while (true) {
                        try {
                            j()
                            break
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            delay(5_000)
                        }
                    }
                }
            }
        }
        // Counted before sending and decremented only after job completes, so a write that is
        // being retried stays pending.
        pending.update { it + 1 }
        queue.trySend {
            job()
            pending.update { it - 1 }
        }
    }
}
