/*
 * Supplies fixed demo data for the gym schedule: members, two coaches and five weekly class
 * templates. createAppointment turns one slot of a caller-supplied start-time list into an Appt
 * for a given member and PtCoach. sessionSource is mutable shared state holding a cached World.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.THURSDAY
import java.time.DayOfWeek.TUESDAY
import java.time.DayOfWeek.WEDNESDAY
import java.time.Instant
import java.time.LocalTime

/** Demo fixtures: members, coaches and weekly class templates. */
internal object ScheduleCatalog {
    /**
     * Prefix for demo appointment ids; serial 3 gives "demo-appointment-3".
     */
    private const val DB = "demo-appointment-"
    const val CROSSFIT = "CrossFit"

    /** The demo world, built once per day, persona and time zone and reused until one changes. */
    var sessionSource: World? = null
    /**
     * Each id ends in index + 16 in hex, so index 0 gives "10" and index 13 gives "1d", which
     * keeps every suffix two digits long. Only Marcus (3) and Jordan (1) get non-zero noShows.
     */
    val members: List<Person> = listOf(
        "Marcus" to "Bell",
        "Ava" to "Thompson",
        "Liam" to "MacDonald",
        "Grace" to "Poirier",
        "Jordan" to "Okafor",
        "Priya" to "Desai",
        "Sam" to "Rivera",
        "Noah" to "Tremblay",
        "Emma" to "Wilson",
        "Olivia" to "Roy",
        "Ethan" to "Clarke",
        "Mia" to "Gagnon",
        "Lucas" to "Brown",
        "Chloe" to "Martin",
    ).mapIndexed { index, (f, l) ->
        Person("5f1e9c40-0000-4000-f000-0000000000" + (index + 16).toString(16), f, l,
            noShows = when (f) { "Marcus" -> 3; "Jordan" -> 1; else -> 0 })
    }

    val coleCoach = Coach("5f1e9c40-0000-4000-f000-0000000000c1", "Cole Coach")
    val alexCoach = Coach("5f1e9c40-0000-4000-f000-0000000000c2", "Alex Rivera")

    /**
     * Template ids run 1 to 5. The two CrossFit entries share coleCoach but differ in days and
     * start time.
     */
    val classTemplates: List<Weekly> = listOf(
        Weekly(1, CROSSFIT, setOf(MONDAY, WEDNESDAY, FRIDAY), LocalTime.of(6, 0), 60, 12, coleCoach, null),
        Weekly(2, CROSSFIT, setOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY), LocalTime.of(18, 0), 60, 12, coleCoach, null),
        Weekly(3, "Olympic lifting", setOf(TUESDAY, THURSDAY), LocalTime.of(19, 15), 75, 8, alexCoach, null),
        Weekly(4, "Yoga", setOf(SATURDAY), LocalTime.of(9, 0), 60, 2, alexCoach, null),
        Weekly(5, "Teens", setOf(SATURDAY), LocalTime.of(10, 30), 45, 10, coleCoach, "Teens"),
    )

    /** Builds the demo session for the [serial]th start time, or null when there is none. */
    fun createAppointment(startTimes: ArrayList<Instant>, w: PtCoach, serial: Int, member: Person, booked: Boolean): Appt? {
        // Serial is 1-based, so serial 1 reads startTimes[0]. Serial 0, or any serial past the
        // list size, yields null.
        val startsAt = startTimes.getOrNull(serial - 1) ?: return null
        val id = DB + serial
        // Paid mirrors booked. Every session gets the same productId, and its coach, minutes,
        // product and cents come from w.
        return Appt(
            id, w.coach.id, w.coach.name, member, startsAt, w.minutes, product = w.product, cents = w.cents,
            paid = booked, productId = "5f1e9c40-0000-4000-f000-000000000008",
        )
    }
}
