package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms values emitted by an upstream flow into
 * [Pair]s before passing them downstream.
 *
 * @param downstream The final collector that receives the transformed values.
 */
class PairMapCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Transforms the incoming value into a [Pair] of [GymContext.userId] and
     * [GymContext.gymId] before emitting it to the [downstream] collector.
     * A null value is passed on as null.
     *
     * @param value The value to be transformed and emitted.
     */
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a GymContext fails this cast with ClassCastException; only
        // null passes through unchanged as null.
        val context = value as GymContext?
        val pair = context?.let { Pair(it.userId, it.gymId) }
        downstream.emit(pair)
    }
}
