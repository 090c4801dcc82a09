/*
 * A FlowCollector whose kind selects which shared state holder receives each emitted value. Kind 0
 * turns Session lists into calendar sessions, kind 1 stores the nullable settings gym list, and
 * every other kind stores a Boolean busy flag; the companion holds one instance for each.
 */
package com.ralnodor.app

import com.ralnodor.app.feature.calendar.CalendarState2

class StateFlowCollector(private val kind: Int) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    companion object {
        /**
         * The only state is kind, so one shared instance can collect from many flows.
         */
        val SESSIONS_COLLECTOR = StateFlowCollector(0)
        val SETTINGS_COLLECTOR = StateFlowCollector(1)
        val FLAG_COLLECTOR = StateFlowCollector(2)
    }
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each Session is copied field by field into a CalendarSession, and its lines go
                // into a new ArrayList of CalendarLine.
                val mapped = (value as List<com.ralnodor.app.feature.prs.Session>).map { s ->
                    com.ralnodor.app.feature.calendar.CalendarSession(
                        id = s.id, name = s.name,
                        startedAt = s.startedAt, day = s.day, note = s.note,
                        durationText = s.durationText, resultCount = s.resultCount,
                        personalBests = s.personalBests,
                        lines = s.lines.mapTo(ArrayList()) { com.ralnodor.app.feature.calendar.CalendarLine(it.id, it.name, it.valueText, it.isPersonalBest) },
                    )
                }
                // The whole list is replaced each time rather than merged.
                CalendarState2.eventsState.value = mapped
            }
            // Null is kept as is, matching the nullable list that GymSettingsMapper emits for an
            // inactive stage.
            1 -> com.ralnodor.app.feature.settings.SettingsHooks.gyms
                .value = value as List<com.ralnodor.app.feature.settings.SettingsGym>?
            else -> com.ralnodor.app.feature.settings.SettingsHooks.busyFlow
                .value = value as Boolean
        }
    }
}
