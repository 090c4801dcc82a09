package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymClassRosterRoute
import java.time.LocalDate
import java.time.ZoneId

/**
 * One day of the staff's appointments: the day ([date] against [today]) as a label, then each
 * appointment's row; a tap hands the appointment to [onOpen].
 */
@Composable
internal fun AppointmentDay(
    date: LocalDate,
    today: LocalDate,
    appointments: List<Appointment>,
    zone: ZoneId,
    onOpen: (Any?) -> Unit,
) {
    AccentLabel(ScheduleFormatter.relativeDay(date, today))
    appointments.forEach { appointment ->
        AppointmentRow(appointment, zone) { onOpen(appointment) }
    }
}

/** The viewer's bookings under "Your bookings"; a PT booking opens its sheet through [sheetState]. */
@Composable
internal fun MyBookings(schedule: GymSchedule, sheetState: MutableState<Any?>) {
    AccentLabel("Your bookings")
    schedule.mine.forEach { booking ->
        MyBookingRow(booking, schedule, coachFirst = booking.isPt) {
            if (booking.isPt) sheetState.value = MyBookingItem(booking)
        }
    }
}

/**
 * The classes of [day] at gym [gymId]: staff open a class's roster, members its booking sheet
 * (through [sheetState]).
 */
@Composable
internal fun DaySessions(
    day: LocalDate,
    schedule: GymSchedule,
    sessions: List<ClassSession>,
    zone: ZoneId,
    nav: NavHostController,
    gymId: String,
    sheetState: MutableState<Any?>,
) {
    sessions.forEach { session ->
        SessionRow(session, zone, schedule.isStaff) {
            if (schedule.isStaff) nav.navigate(GymClassRosterRoute(gymId, session.id))
            else sheetState.value = ClassItem(session)
        }
    }
}

/**
 * A coach's openings on [date] in [zone] with prices in [currency]; the slots can be booked
 * (handed to [onBook]) only while [showCoach].
 */
@Composable
internal fun ptSlotList(
    coach: PtOpenings.Coach,
    currency: String?,
    zone: ZoneId,
    date: LocalDate,
    showCoach: Boolean,
    onBook: (String) -> Unit,
) = CoachOpeningsCard(coach, currency.orEmpty(), zone, date, busy = !showCoach, onPick = onBook)
