/*
 * Drives class booking through the rpc routes. A session row is inserted directly and members join
 * g1. book_class, cancel_class_booking, gym_schedule, class_roster, set_class_booking and
 * cancel_class_session are then called as different accounts by switching bearer. Start times are
 * set relative to the current instant, so each session lies in the future.
 */
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ScheduleRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Gives the account behind a token an active role in g1 by inserting its gym_members row.
     */
    private fun join(token: String, role: String) {
        val id = server.auth.userFor(token)!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$id","role":"$role","status":"active"}]""")
    }

    private fun status(a: StubClient.Answer) = a.json().jsonObject["status"]!!.jsonPrimitive.content

    @Test fun fullClassWaitlistsAndACancellationMovesTheFirstWaiterIn() {
        // Starts a day ahead (86 400 s). Capacity 1 means a second booking has to wait.
        val startsAt = Instant.now().plusSeconds(86_400).toString()
        client.send("POST", "/rest/v1/class_sessions", """[{"id":"s1","gym_id":"g1","name":"WOD","starts_at":"$startsAt","minutes":60,"capacity":1}]""")
        val first = client.signUp("first@example.com").also { join(it, "member") }
        assertEquals("booked", status(client.send("POST", "/rest/v1/rpc/book_class", """{"p_session":"s1"}""")))
        val second = client.signUp("second@example.com").also { join(it, "member") }
        // The full class puts the second member on the waitlist at position 1.
        val waiting = client.send("POST", "/rest/v1/rpc/book_class", """{"p_session":"s1"}""").json().jsonObject
        assertEquals("waitlist", waiting["status"]!!.jsonPrimitive.content)
        assertEquals(1, waiting["position"]!!.jsonPrimitive.content.toInt())

        client.bearer = first
        client.send("POST", "/rest/v1/rpc/cancel_class_booking", """{"p_session":"s1"}""")
        client.bearer = second
        // After the first member cancels, the second member's 7-day schedule shows the waiter
        // moved in: my_status booked, one booked, none waiting, and s1 among their own sessions.
        val week = client.send("POST", "/rest/v1/rpc/gym_schedule", """{"p_gym_id":"g1","p_from":null,"p_days":7}""").json().jsonObject
        val session = week["sessions"]!!.jsonArray.single().jsonObject
        assertEquals("booked", session["my_status"]!!.jsonPrimitive.content)
        assertEquals(1, session["booked"]!!.jsonPrimitive.content.toInt())
        assertEquals(0, session["waitlist"]!!.jsonPrimitive.content.toInt())
        assertEquals("s1", week["mine"]!!.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content)
        // Members can't see the roster.
        assertEquals(403, client.send("POST", "/rest/v1/rpc/class_roster", """{"p_session":"s1"}""").status)
    }

    @Test fun staffMarkAttendanceAndCancelledClassesCantBeBooked() {
        // Starts an hour ahead with room for five, and minutes is left out.
        client.send("POST", "/rest/v1/class_sessions", """[{"id":"s2","gym_id":"g1","name":"Lift","starts_at":"${Instant.now().plusSeconds(3600)}","capacity":5}]""")
        val member = client.signUp("m@example.com").also { join(it, "member") }
        client.send("POST", "/rest/v1/rpc/book_class", """{"p_session":"s2"}""")
        client.signUp("coach@example.com").also { join(it, "coach") }
        val roster = client.send("POST", "/rest/v1/rpc/class_roster", """{"p_session":"s2"}""").json().jsonObject
        val booking = roster["bookings"]!!.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content
        // The coach marks the member's booking attended, then cancels the whole session. The
        // roster keeps the booking and flags the session cancelled.
        client.send("POST", "/rest/v1/rpc/set_class_booking", """{"p_booking":"$booking","p_status":"attended"}""")
        client.send("POST", "/rest/v1/rpc/cancel_class_session", """{"p_session":"s2","p_note":"Snow day"}""")
        val after = client.send("POST", "/rest/v1/rpc/class_roster", """{"p_session":"s2"}""").json().jsonObject
        assertEquals("attended", after["bookings"]!!.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content)
        assertEquals("true", after["session"]!!.jsonObject["cancelled"]!!.jsonPrimitive.content)

        client.bearer = member
        // The member drops their own booking first, so the 400 on rebooking comes from the
        // cancelled session rather than from an existing booking.
        client.send("POST", "/rest/v1/rpc/cancel_class_booking", """{"p_session":"s2"}""")
        assertEquals(400, client.send("POST", "/rest/v1/rpc/book_class", """{"p_session":"s2"}""").status)
    }
}
