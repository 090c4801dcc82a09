/*
 * Fills a lazy list from shared Compose state each time it is invoked on a LazyListScope. Notice
 * and problem banners come first when their text is non-empty. Signed-in staff then get their
 * appointments grouped by day. Signed-in members get their PT bookings and coach openings. Anyone
 * not signed in gets their own bookings, the chosen day's classes and the cancellation note. The
 * same dayState holder is passed down to the handlers of every branch.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import java.time.LocalDate
import java.time.ZoneId

/**
 * The gym list: notice and problem, then staff appointments by date,
 * the member's PT sessions and coaches, or the classes of the day.
 */
internal class GymListBuilder(
    val signedIn: Boolean,
    val schedule: GymSchedule,
    val notice: MutableState<String>,
    val problem: MutableState<String>,
    val appointments: MutableState<AppointmentList?>,
    val dayState: MutableState<Any?>,
    val ptOpenings: MutableState<PtOpenings?>,
    val stripContent: @Composable () -> Unit,
    val zone: ZoneId,
    val day: LocalDate,
    val coachState: MutableState<Any?>,
    val navController: NavHostController,
    val route: String,
) : Function1<LazyListScope, Unit> {
    /**
     * This covers the casts at the coach items, so the caller must keep a Boolean in coachState
     * and a coach or null in dayState for those rows.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        // An empty string means no banner. The problem banner is the same label with its second
        // flag set.
        if (notice.value.isNotEmpty()) {
            p1.item(key = "notice") {
                highlightedLabel(notice.value)
            }
        }
        if (problem.value.isNotEmpty()) {
            p1.item(key = "problem") {
                highlightedLabel(problem.value, true)
            }
        }
        if (signedIn && schedule.isStaff) {
            val list = appointments.value
            val scheduleDay = schedule.day
            // It is built once per pass and shared by every appointment day as its open handler.
            val onOpen = FieldUpdater(dayState, 17)
            // Null means the appointments are still loading, which is not the same as a loaded
            // list that is empty.
            if (list == null) {
                p1.item(key = "loading") {
                    ScheduleLazyItems.TopSpacerItem(this, currentComposer, 0)
                }
            } else if (list.appointments.isEmpty()) {
                p1.item(key = "no-sessions") {
                    ScheduleLazyItems.NoSessionsItem(this, currentComposer, 0)
                }
            } else {
                val listZone = list.zone
                // Appointments without a readable start go under the schedule's day.
                val byDate = list.appointments.groupBy {
                    ScheduleFormatter.localDateIn(it.startsAt, listZone) ?: scheduleDay
                }
                // toSortedMap orders the days by LocalDate, so an earlier day always comes before
                // a later one, whatever order the list arrived in.
                for ((date, items) in byDate.toSortedMap()) {
                    p1.item(key = "appointments-$date") {
                        AppointmentDay(date, scheduleDay, items, listZone, onOpen)
                    }
                }
            }
        } else {
            // These are copied to locals so the item lambdas below capture the values.
            val content = stripContent
            val priority = zone
            val context = day
            if (signedIn) {
                // Only PT bookings appear here. filterTo collects them into the ArrayList that
                // BookingsSection takes.
                val ptBookings = schedule.mine.filterTo(ArrayList()) { it.isPt }
                if (ptBookings.isNotEmpty()) {
                    p1.item(key = "my-sessions") {
                        BookingsSection(ptBookings, schedule, dayState)
                    }
                }
                // Openings that are not loaded yet and an empty coach list both give the
                // no-training item, and neither shows a strip.
                val coaches = ptOpenings.value?.coaches ?: emptyList()
                if (coaches.isEmpty()) {
                    p1.item(key = "no-pt") {
                        ScheduleLazyItems.NoTrainingItem(this, currentComposer, 0)
                    }
                } else {
                    p1.stripItem(content)
                    for (coach in coaches) {
                        // Lazy list keys must be unique, so coachId values must not repeat.
                        p1.item(key = "coach-${coach.coachId}") {
                            // PtOpeningsItem returns a function, which is called at once with the
                            // item scope.
                            PtOpeningsItem(coach, priority, context, ptOpenings, coachState as MutableState<Boolean>, dayState as MutableState<PtOpenings.Coach?>)(this)
                        }
                    }
                }
            } else {
                if (!schedule.isStaff && schedule.mine.isNotEmpty()) {
                    p1.item(key = "mine") {
                        MyBookings(schedule, dayState)
                    }
                }
                if (!schedule.hasClasses) {
                    p1.item(key = "no-classes") {
                        noClasses(schedule)
                    }
                } else {
                    p1.stripItem(content)
                    val sessions = schedule.sessions
                    // Sessions are matched by comparing text with LocalDate.toString, the ISO
                    // year-month-day form, so session dates must use that exact format.
                    val date = context.toString()
                    val actions: MutableList<ClassSession> = ArrayList()
                    val sessionIterator = sessions.iterator()
                    // Kept sessions stay in schedule order. If none match, the day item is still
                    // added with an empty list.
                    while (sessionIterator.hasNext()) {
                        val next = sessionIterator.next()
                        if (next.date == date) {
                            actions.add(next)
                        }
                    }
                    p1.item(key = "day") {
                        DaySessions(context, schedule, actions, priority, navController, route, dayState)
                    }
                    // The cancellation note follows the day's classes and appears only when the
                    // gym has classes.
                    p1.item(key = "cut-off") {
                        cancelPinned(schedule)
                    }
                }
            }
        }
    }
}
