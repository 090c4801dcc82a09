/*
 * Turns each emitted GymState into the list of gym rows for settings, or into null while the
 * state's stage is not active, and passes the result to the wrapped collector. Each visible
 * membership becomes one SettingsGym whose detail text is built from its status, role and waiver
 * state.
 */
package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.settings.SettingsGym
import kotlinx.coroutines.flow.FlowCollector

/** Maps each [GymState] to the gym rows shown in settings, or null while the state is not active. */
class GymSettingsMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as com.ralnodor.app.feature.gym.GymState
        val mapped =
            if (!state.isStageActive()) {
                null
            } else {
                // The unsigned-waiver count is looked up per gym id, and waiverOnFile is true
                // unless loading waivers failed.
                state.visibleMemberships.map { m ->
                    SettingsGym(
                        id = m.gym.id,
                        name = m.gym.name,
                        detail =
                            SettingsGym.statusLabel(
                                status = m.status.raw,
                                endedLabel = m.endedLabel,
                                waiversNotSigned = state.getUnsignedWaivers(m.gym.id).size,
                                waiverPending = m.isManager,
                                roleLabel = m.role.label,
                                waiverOnFile = !state.waiversLoadFailed,
                            ),
                    )
                }
            }
        // Null and an empty list stay distinct, so an inactive stage differs from an active one
        // with no visible memberships.
        downstream.emit(mapped)
    }
}
