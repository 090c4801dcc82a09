package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymState
import kotlinx.coroutines.flow.FlowCollector

/** Maps each [GymState] to its busy flag. */
class GymFlagMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Passes on every state, repeats included; nothing is filtered here.
     */
    override suspend fun emit(value: Any?) =
        downstream.emit((value as com.ralnodor.app.feature.gym.GymState).isBusy)
}
