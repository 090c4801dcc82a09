package com.gardatia.async

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs a transaction's step work off the caller's thread, one task at a time, and schedules
 * delayed tasks.
 */
class TerminalController(
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
) {
    private val worker = Worker()

    fun worker(): Worker = worker

    fun delayed(delay: Long): DelayedTask<Unit> {
        val task = DelayedTask(Unit)
        task.future = executor.schedule({ task.fire() }, delay, TimeUnit.MILLISECONDS)
        return task
    }

    /** Stops the work under way and drops what is still waiting. */
    fun close() {
        executor.shutdownNow()
    }

    inner class Worker {
        /** Runs inner; its result goes to inspect, a throwable to onError. */
        fun <R> submit(inner: () -> R, inspect: ((R) -> Unit)?, onError: (Throwable) -> Unit) {
            executor.execute {
                val result = try {
                    inner()
                } catch (th: Throwable) {
                    onError(th)
                    return@execute
                }
                inspect?.invoke(result)
            }
        }
    }
}
