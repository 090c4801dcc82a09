package com.ralnodor.app.feature.gym.schedule

import android.os.Looper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seed
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import org.robolectric.Shadows.shadowOf

// The stand-in server setup the schedule and shift tests share.

/** A gym on the shared stand-in server where [userId] has [role]; returns its id. */
fun seedGym(userId: String, role: String, timeZone: String = "UTC"): String =
    com.ralnodor.stubserver.seedGym(userId, role, "time_zone" to timeZone)

/** A gym where [userId] has [role], with one class tomorrow on the hour for [capacity] people; gives (gym, session). */
fun seedGymWithClass(userId: String, role: String, capacity: Int = 5): Pair<String, String> {
    val gym = seedGym(userId, role)
    val session = UUID.randomUUID().toString()
    seed("class_sessions", mapOf(
        "id" to session, "gym_id" to gym, "name" to "Barbell Club", "capacity" to "$capacity", "minutes" to "60",
        "starts_at" to Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS).toString(),
    ))
    return gym to session
}

/** A fresh owner's gym with a class they are booked into by staff; gives (gym, session, booking). */
fun rosterWithOneBooking(name: String): Triple<String, String, RosterBooking> {
    val me = signInFreshUser(name)
    val (gym, session) = seedGymWithClass(me, "owner")
    onMain { ScheduleServer.staffBook(gym, session, me, false) }
    return Triple(gym, session, onMain { ScheduleServer.roster(gym, session) }.bookings.single())
}

/** The states an action writes back, as its screen holds them. */
class ActionStates(sheet: Any?, busy: Any? = false) {
    val notice: MutableState<Any?> = mutableStateOf(null)
    val problem: MutableState<Any?> = mutableStateOf(null)
    val busy: MutableState<Any?> = mutableStateOf(busy)
    val sheet: MutableState<Any?> = mutableStateOf(sheet)
    val data: MutableState<Any?> = mutableStateOf(null)
}

/** A list on screen, as in the app: the actions end by scrolling it to the top. */
fun ComposeContentTestRule.listOnScreen(): LazyListState =
    LazyListState().also { list -> setContent { LazyColumn(state = list) { item { Text("List") } } } }

/** Waits until [done], idling the main looper the actions' steps come back through. */
fun ComposeContentTestRule.awaitOnMain(done: () -> Boolean) = waitUntil(20_000) {
    shadowOf(Looper.getMainLooper()).idle()
    done()
}
