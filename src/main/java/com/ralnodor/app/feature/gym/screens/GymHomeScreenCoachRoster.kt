/*
 * Turns a pending schedule demo request into navigation: it opens the schedule of the first
 * membership's gym and, for the coach roster demo only, also opens a class roster. The demo world
 * comes from the cache in ScheduleCatalog when it matches, or is built in one pass and stored
 * there. Building it creates 56 days of class sessions with bookings, then free PT slots for the
 * first coach, a few appointments, and bookings for the signed-in persona when it is a member. The
 * roster chosen is read from that world's upcoming sessions.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymClassRosterRoute
import com.ralnodor.app.feature.gym.GymScheduleRoute
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.schedule.Appt
import com.ralnodor.app.feature.gym.schedule.Booking
import com.ralnodor.app.feature.gym.schedule.Person
import com.ralnodor.app.feature.gym.schedule.PtCoach
import com.ralnodor.app.feature.gym.schedule.ScheduleCatalog
import com.ralnodor.app.feature.gym.schedule.ScheduleState
import com.ralnodor.app.feature.gym.schedule.Session
import com.ralnodor.app.feature.gym.schedule.World
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.min

/**
 * Schedule demo handoff. Opens [GymScheduleRoute] for the gym of the first
 * membership; for the `gym-coach-roster` demo it then builds (or reuses the
 * cached) demo world and pushes [GymClassRosterRoute] on the soonest upcoming
 * class that has a booking not marked as booked, else on the first one with
 * booked spots, else on the first upcoming class.
 */
internal fun openCoachRoster(
    nav: NavHostController,
    scheduleDemo: State<String?>,
    state: State<GymState>
) {
    // With no demo pending, or a membership without a gym, the function returns before any
    // navigation happens.
    val demo = scheduleDemo.value ?: return
    val ownerMembership =
        state.value.memberships.firstOrNull() ?: return
    val gymId = ownerMembership.gym?.id ?: return
    // Reset the schedule state, then open the gym's schedule.
    ScheduleState.errorState.value = null
    nav.navigate(GymScheduleRoute(gymId))
    // Other demo names stop after the schedule screen; only this one goes on to build data and
    // push the roster.
    if (demo != "gym-coach-roster") return
    // Managers of this gym see the demo as staff; everyone else as a member.
    val members = ScheduleCatalog.members
    // Manager status is read from GymAccount.state rather than the passed state, and a missing
    // membership for this gym counts as not a manager.
    val isAdmin =
        GymAccount.state
            .value
            .findMembershipForGym(gymId)
            ?.isManager ?: false
    val member = !isAdmin
    val zone = ZoneId.systemDefault()
    val today = LocalDate.now(zone)
    // The demo world is cached per day, persona and time zone.
    val world =
        ScheduleCatalog.sessionSource?.takeIf {
            // All three must match for reuse, so a new day, a persona switch or a zone change
            // rebuilds the whole world.
            it.today == today && it.member == member && it.zone == zone
        }
            ?: run {
                val now = Instant.now()
                val me = Person("5f1e9c40-0000-4000-a000-000000000101", "Jordan", "Blake", 0)
                val startDay = now.atZone(zone).toLocalDate()
                // Class sessions for the next 56 days.
                val generated: MutableList<Session> = mutableListOf()
                // Days come in ascending order, and within a day sessions follow template start
                // time, so later firstOrNull searches find the earliest match.
                for (offset in 0..55) {
                    val day = startDay.plusDays(offset.toLong())
                    val rows =
                        ScheduleCatalog.classTemplates
                            .filter { day.dayOfWeek in it.days }
                            .sortedBy { it.start }
                    val daySessions: MutableList<Session> = mutableListOf()
                    rows.forEach { t ->
                        val start = ZonedDateTime.of(day, t.start, zone).toInstant()
                        // The id joins the template number and the date, so each template yields
                        // at most one session per day.
                        val id = "demo-session-${t.n}-$day"
                        val hour = t.start.hour
                        // Yoga always gets 2 booked and 1 waitlisted. Other classes take a count
                        // from 0 to size + 2 and clamp it to size, and they get a waitlist of 0 to
                        // 2 only when full. For example, offset 3, hour 8 and size 8 give (6 + 24)
                        // % 11 = 8, so the class is full, with a waitlist of (8 + 3) % 3 = 2.
                        val (booked, waitlist) =
                            if (t.name == "Yoga") {
                                2 to 1
                            } else {
                                val b = (offset * 2 + 3 * hour) % (t.size + 3)
                                val b2 = min(t.size, b)
                                b2 to (if (b2 == t.size) (hour + offset) % 3 else 0)
                            }
                        // passed is true while the class has not yet ended (end after now), so
                        // those bookings stay booked. Finished classes get attendance outcomes
                        // instead.
                        val passed = start.plus(Duration.ofMinutes(t.minutes.toLong())).isAfter(now)
                        val bookings: MutableList<Booking> = mutableListOf()
                        // If fewer members exist than booked + waitlist, only that many bookings
                        // are made. The first booked indexes hold spots and the rest are
                        // waitlisted.
                        members.take(booked + waitlist).forEachIndexed { i, m ->
                            val status = when {
                                i >= booked -> "waitlist"
                                passed -> "booked"
                                // In finished classes with at least three spots taken, the last
                                // booked person becomes a no-show and everyone before them
                                // attended.
                                booked >= 3 && i == booked - 1 -> "no_show"
                                else -> "attended"
                            }
                            val bid = id + "-" + m.id.takeLast(2)
                            bookings.add(
                                Booking(
                                    id = bid,
                                    person = m,
                                    status = status,
                                    checkedInAt = if (status == "attended") start.minus(Duration.ofMinutes(8)).toString() else null
                                )
                            )
                        }
                        daySessions.add(
                            Session(
                                id,
                                "demo-class-${t.n}",
                                t.name,
                                day,
                                start,
                                t.minutes,
                                t.size,
                                t.coach.id,
                                t.coach.name,
                                t.group,
                                false,
                                null,
                                bookings
                            )
                        )
                    }
                    generated.addAll(daySessions)
                }
                // This is a var because the member persona later replaces sessions with copies
                // that carry its own bookings.
                var sessions: List<Session> = generated
                val morning = LocalTime.of(9, 0) to LocalTime.of(12, 0)
                val evening = LocalTime.of(16, 0) to LocalTime.of(19, 0)
                // Weekends are absent from the map, so the first coach has no PT hours on Saturday
                // or Sunday.
                val hours =
                    mapOf(
                        DayOfWeek.MONDAY to morning,
                        DayOfWeek.WEDNESDAY to morning,
                        DayOfWeek.FRIDAY to morning,
                        DayOfWeek.TUESDAY to evening,
                        DayOfWeek.THURSDAY to evening
                    )
                val ptCoaches =
                    listOf(
                        PtCoach(
                            coach = ScheduleCatalog.coleCoach,
                            minutes = 60,
                            product = "PT session",
                            cents = 6000L,
                            hours = hours
                        ),
                        PtCoach(
                            coach = ScheduleCatalog.alexCoach,
                            minutes = 30,
                            product = null,
                            cents = null,
                            hours = mapOf(DayOfWeek.SATURDAY to (LocalTime.of(11, 0) to LocalTime.of(13, 0)))
                        )
                    )
                // Only the first PT coach, with 60-minute slots, is used for free slots and
                // appointments.
                val coach = ptCoaches.first()
                // Free PT slots from tomorrow on, at least an hour ahead and not
                // overlapping the coach's classes or appointments.
                val freeSlots = ArrayList<Instant>()
                // The search covers tomorrow through day 55, the same end day as the class
                // sessions.
                var day = startDay.plusDays(1)
                val last = startDay.plusDays(55)
                val earliest = now.plus(Duration.ofHours(1))
                val duration = Duration.ofMinutes(coach.minutes.toLong())
                // Because this list is empty, only the coach's class sessions can clash with a
                // slot here.
                val appointments: List<Appt> = emptyList()
                while (!day.isAfter(last)) {
                    coach.hours[day.dayOfWeek]?.let { (open, close) ->
                        var t = open
                        // Slots step by the session length from opening time and must end by
                        // closing. For example, 9:00 to 12:00 with 60 minutes gives 9:00, 10:00
                        // and 11:00.
                        while (!t.plusMinutes(coach.minutes.toLong()).isAfter(close)) {
                            val start = ZonedDateTime.of(day, t, zone).toInstant()
                            val end = start.plus(duration)
                            // This is a half-open overlap test: a class ending exactly at slot
                            // start, or starting at slot end, does not clash. Cancelled classes
                            // never block a slot.
                            val clash =
                                sessions.any {
                                    !it.cancelled &&
                                        it.coachId == coach.coach.id &&
                                        it.start.isBefore(end) &&
                                        it.start.plus(Duration.ofMinutes(it.minutes.toLong())).isAfter(start)
                                } ||
                                    appointments.any {
                                        it.coachId == coach.coach.id &&
                                            it.start.isBefore(end) &&
                                            it.start.plus(Duration.ofMinutes(it.minutes.toLong())).isAfter(start)
                                    }
                            if (!start.isBefore(earliest) && !clash) freeSlots.add(start)
                            t = t.plusMinutes(coach.minutes.toLong())
                        }
                    }
                    day = day.plusDays(1)
                }
                // The three calls share the same free slot list. Any of them may return null, and
                // a null result is dropped below.
                val s1 = ScheduleCatalog.createAppointment(freeSlots, coach, 1, members[0], true)
                val s2 = ScheduleCatalog.createAppointment(freeSlots, coach, 3, members[1], false)
                val s3 = ScheduleCatalog.createAppointment(freeSlots, coach, 5, me, false)
                // The persona's own appointment, s3, appears only when the viewer is not a
                // manager.
                var apps: List<Appt> = listOfNotNull(s1, s2, if (isAdmin) null else s3)
                // The member persona is booked into the first demo-class-2 session starting more
                // than three hours from now with room left. It is also waitlisted on the first
                // upcoming demo-class-4 session. Each change swaps in a copy of that one session.
                if (member) {
                    val after3h = now.plus(Duration.ofHours(3))
                    sessions.firstOrNull { s ->
                        s.classId == "demo-class-2" && s.start.isAfter(after3h) && s.bookedCount < s.capacity
                    }?.let { target ->
                        sessions =
                            sessions.map { s ->
                                if (s.id == target.id) {
                                    s.copy(bookings = s.bookings + Booking(s.id + "-me", me, "booked", null))
                                } else {
                                    s
                                }
                            }
                    }
                    sessions.firstOrNull { s ->
                        s.classId == "demo-class-4" && s.start.isAfter(now)
                    }?.let { target ->
                        sessions =
                            sessions.map { s ->
                                if (s.id == target.id) {
                                    s.copy(bookings = s.bookings + Booking(s.id + "-me", me, "waitlist", null))
                                } else {
                                    s
                                }
                            }
                    }
                }
                // The world is stored in the cache before it is used, so later calls with the same
                // day, persona and zone reuse it.
                World(zone, startDay, false, member, me, sessions, apps).also {
                    ScheduleCatalog.sessionSource = it
                }
            }
    // Soonest upcoming class with a booking not marked as booked, else one with
    // booked spots, else the first upcoming class.
    val now = Instant.now()
    // Only sessions starting after this second read of now count, and cancelled ones are left out,
    // sorted by start.
    val future =
        world.sessions
            .filter { it.start.isAfter(now) && !it.cancelled }
            .sortedBy { it.start }
    // future.first() throws NoSuchElementException when no upcoming uncancelled session exists.
    val session =
        future.firstOrNull { s -> s.bookings.any { !it.isBooked } }
            ?: future.firstOrNull { it.bookedCount > 0 }
            ?: future.first()
    // The roster is pushed on top of the schedule route opened above, so going back returns to the
    // schedule.
    nav.navigate(GymClassRosterRoute(gymId, session.id))
}
