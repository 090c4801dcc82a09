package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a roster action of session [sessionId] at gym [gymId]: the open sheet ([sheet]) closes and
 * the roster is busy while [said] runs in [scope] through [classRosterAct], which shows its words
 * in [notice] or the failure in [problem], reloads the roster into [data] and scrolls [listState]
 * to the top.
 */
@Suppress("UNCHECKED_CAST")
internal fun launchRosterAction(
    scope: CoroutineScope,
    notice: MutableState<*>,
    problem: MutableState<*>,
    busy: MutableState<*>,
    sheet: MutableState<*>,
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    data: MutableState<*>,
    listState: LazyListState,
    said: suspend () -> String,
) {
    (sheet as MutableState<Any?>).value = null
    (busy as MutableState<Boolean>).value = true
    scope.launch {
        classRosterAct(
            said,
            notice as MutableState<String?>,
            problem as MutableState<String?>,
            backend, gymId, sessionId,
            data as MutableState<ClassRoster?>,
            busy,
            listState,
        )
    }
}
