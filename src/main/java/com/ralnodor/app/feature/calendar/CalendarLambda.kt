/*
 * Dispatches one of five calendar-screen callbacks chosen by caseIndex, so the three Any? fields
 * mean different things in each branch and are cast again on every call. Branch 0 forwards the x
 * position of a chart tap. Branch 1 hides a client tag and saves the hidden set. Branch 2 opens a
 * workout for editing. Branch 3 and every higher index fill a LazyListScope, with the wide and the
 * phone calendar lists respectively. A caller must pair field types with the index it passes, or
 * the casts throw ClassCastException.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.ScreenContentLambda
import com.ralnodor.app.StateResetAction
import app.data2.WorkoutFull
import app.theme.AppColors
import org.json.JSONObject

// One class serves several callbacks; caseIndex selects which one runs.
class CalendarLambda(
    @JvmField val owner: Any?,
    @JvmField val state: Any?,
    @JvmField val callback: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Unit {

    /**
     * Alternate constructor that takes the callback before the state and reorders them into the
     * primary constructor's field order.
     */
    constructor(owner: Any?, callback: Function1<*, *>, state: Any?, caseIndex: Int) :
        this(owner, state, callback, caseIndex)

    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                // Only the horizontal coordinate of the tap is used; the y value of the Offset is
                // dropped.
                val chartPosition = (arg as androidx.compose.ui.geometry.Offset).x
                @Suppress("UNCHECKED_CAST")
                selectNearestEntry(
                    owner as List<geometry.ChartPoint>,
                    callback as (String) -> Unit,
                    state as List<HistoryEntry>,
                    chartPosition,
                )
            }
            1 -> {
                val clientId = arg as String
                (owner as HapticHelper).hostView.performHapticFeedback(1)
                // Count of tags still listed once this one is hidden; for example, three tags give
                // 2.
                val visibleCount = (callback as CalendarState).clientTags.size - 1
                val vm = state as CalendarViewModel
                // Hide the client
                val hiddenMap = parseMarkData(vm.hiddenClientTags.value).toMutableMap()
                // Stores the hide time keyed by client id, so hiding an id that is already present
                // overwrites its earlier time instead of adding a second entry.
                hiddenMap[clientId] = System.currentTimeMillis()
                // Serialises the map as a JSON object with quoted keys and raw numeric values,
                // e.g. {"c1":123,"c2":456}, and writes it under the hiddenClientTags preference
                // key.
                AppContainer.prefs.putString("hiddenClientTags",
                    hiddenMap.entries.joinToString(",", "{", "}") { "${JSONObject.quote(it.key)}:${it.value}" })
                // A hidden client cannot stay the active filter, so the selection is cleared when
                // it matches.
                if (vm.clientTag.value == clientId) vm.clientTag.value = null
                // The phone list only shows client chips when more than one tag exists, so editing
                // mode is switched off once fewer than two would remain.
                if (visibleCount < 2) vm.editingClients.value = false
            }
            2 -> {
                val next = arg as WorkoutFull
                // The state holder is wrapped in a StateResetAction and passed on as a plain
                // no-argument callback, together with the workout and the pending-open callback.
                val restore = StateResetAction(state as MutableState<*>, 7)
                openWorkoutForEdit(owner as androidx.navigation.NavHostController, next, restore as () -> Unit, callback as (PendingOpen) -> Unit)
            }
            3 -> {
                val lazyList = arg as LazyListScope
                val calendarState = owner as CalendarState
                val colors = state as AppColors
                // Wide layout: the header row is always the first item and is added without a key,
                // before any empty-state or list items.
                lazyList.item(contentType = null, content = androidx.compose.runtime.composableAs(ScreenContentLambda(2, calendarState, colors)))
                val callbacks = callback as CalendarCallbacks
                // The empty panel appears only after loading finishes and both lists are empty, so
                // a day that is still loading shows just the header.
                if (calendarState.isLoaded && calendarState.dayWorkouts.isEmpty() && calendarState.daySessions.isEmpty()) {
                    lazyList.item(
                        contentType = null,
                        content = { EmptyDayPanel(calendarState, callbacks, true, Modifier) },
                    )
                }
                // Prefixes make the keys distinct, as LazyList requires: a workout and a session
                // that share id 5 become workout-5 and session-5. Workouts are always listed
                // before sessions.
                lazyList.items(calendarState.dayWorkouts.size, key = WideCalendarItemKey({ "workout-${(it as WorkoutFull).workout.id}" }, calendarState.dayWorkouts),
                    itemContent = androidx.compose.runtime.composableAs(WideCalendarWorkoutItem(calendarState.dayWorkouts, calendarState, callbacks)))
                lazyList.items(calendarState.daySessions.size, key = WideCalendarSessionItemKey({ "session-${(it as CalendarSession).id}" }, calendarState.daySessions),
                    itemContent = androidx.compose.runtime.composableAs(WideCalendarSessionItem(calendarState.daySessions, calendarState, callbacks)))
            }
            else -> {
                val lazyList = arg as LazyListScope
                val callbacks = state as CalendarCallbacks
                val modifier = callback as Modifier
                // Phone layout: fixed string keys let the title, sources, clients and month rows
                // keep their identity as the optional rows appear or vanish.
                lazyList.item(key = "title", content = { LazyItemLambda(1, callbacks, modifier) })
                val calendarState = owner as CalendarState
                // The sources row is added only when sourceChips is non-null.
                if (calendarState.sourceChips != null) {
                    lazyList.item(
                        key = "sources",
                        content = { DayItemsSection(calendarState, callbacks, modifier) },
                    )
                }
                // Client chips need at least two tags, the same threshold branch 1 uses to leave
                // editing mode.
                if (calendarState.clientTags.size > 1) {
                    lazyList.item(
                        key = "clients",
                        content = { ChipEditor(calendarState, callbacks, modifier) },
                    )
                }
                lazyList.item(
                    key = "month",
                    content = { CalendarComposables.CalendarPanel(calendarState, callbacks, modifier, true) },
                )
                // Unlike the wide branch, here the empty panel replaces the workout, session and
                // all rows entirely instead of sitting above them.
                if (calendarState.isLoaded && calendarState.dayWorkouts.isEmpty() && calendarState.daySessions.isEmpty()) {
                    lazyList.item(
                        key = "empty",
                        content = { EmptyDayPanel(calendarState, callbacks, true, modifier) },
                    )
                } else {
                    lazyList.items(calendarState.dayWorkouts.size, key = PhoneCalendarItemKey({ "workout-${(it as WorkoutFull).workout.id}" }, calendarState.dayWorkouts),
                        itemContent = androidx.compose.runtime.composableAs(PhoneCalendarWorkoutItem(calendarState.dayWorkouts, calendarState, callbacks, modifier)))
                    lazyList.items(calendarState.daySessions.size, key = PhoneCalendarSessionItemKey({ "session-${(it as CalendarSession).id}" }, calendarState.daySessions),
                        itemContent = androidx.compose.runtime.composableAs(PhoneCalendarSessionItem(calendarState.daySessions, calendarState, callbacks, modifier)))
                    // The all row comes last, after every workout and session item, and only when
                    // the day is not shown as empty.
                    lazyList.item(key = "all", content = { LazyItemLambda(0, callbacks, modifier) })
                }
            }
        }
    }
}
