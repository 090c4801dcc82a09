package com.gardatia.async

import java.util.concurrent.Future

/**
 * Work that runs once after a delay. subscribe registers what runs when the task is scheduled
 * (onScheduled) and when its delay has passed (onDone); cancel stops it before it runs.
 */
class DelayedTask<T> internal constructor(private val value: T) {
    private var onScheduled: (() -> Unit)? = null
    private var onDone: (() -> Unit)? = null
    internal var future: Future<*>? = null
    private var done = false

    /** A task whose delay already passed runs onDone at once. */
    fun subscribe(onScheduled: () -> Unit, onDone: () -> Unit) {
        val alreadyDone = synchronized(this) {
            this.onScheduled = onScheduled
            this.onDone = onDone
            done
        }
        onScheduled()
        if (alreadyDone) onDone()
    }

    fun cancel() {
        future?.cancel(false)
    }

    internal fun fire() {
        val action = synchronized(this) {
            done = true
            onDone
        }
        action?.invoke()
    }
}
