package com.ralnodor.app.feature.workout

import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the deferred with Unit, resuming any coroutines awaiting it.
 */
internal fun settle(done: CompletableDeferred<Unit>) {
    done.complete(Unit)
}
