package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A mapped view of the gym state, chosen by [kind]: 0 gives the gym rows shown in settings (through
 * [GymSettingsMapper]), any other kind whether a user-initiated gym action is running.
 */
class GymStateMapFlow(private val upstream: Flow<GymState>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(GymSettingsMapper(collector))
            else -> upstream.collect { state -> collector.emit(state.isBusy) }
        }
    }
}
