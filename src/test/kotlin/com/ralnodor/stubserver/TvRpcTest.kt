/*
 * Walks a coach of gym g1 through pairing a TV by code, managing it from the staff screen list and
 * rendering a board. Rows are seeded through REST as single JSON objects rather than arrays. A
 * plain member signs up at the end, making it the bearer, to check that it may not unpair.
 */
package com.ralnodor.stubserver

import java.time.LocalDate
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The gym's TV boards: pairing by code, the staff's screen list and settings, and the board itself. */
class TvRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    private fun rpc(name: String, body: String) = client.send("POST", "/rest/v1/rpc/$name", body)

    @Test fun staffPairATvAndItShowsTheDaysWorkout() {
        val coach = server.auth.userFor(client.signUp("coach@example.com"))!!.id
        // The workout is scheduled for today's local date, the same day the board is asked for
        // below.
        client.send("POST", "/rest/v1/gyms", """{"id":"g1","name":"Iron Barn"}""")
        client.send("POST", "/rest/v1/gym_members", """{"gym_id":"g1","user_id":"$coach","role":"coach","status":"active"}""")
        // This is the only row in tv_pair_codes, so any other code has nothing to match.
        client.send("POST", "/rest/v1/tv_pair_codes", """{"code":"AB12CD"}""")
        val today = LocalDate.now().toString()
        client.send("POST", "/rest/v1/published_workouts", """{"id":"w1","gym_id":"g1","title":"Fran","scheduled_for":"$today","payload":{}}""")

        // An unknown code is refused; the code the TV shows pairs it once.
        assertEquals(400, rpc("tv_pair", """{"p_code":"ZZ99ZZ","p_gym":"g1","p_name":"Front"}""").status)
        assertEquals(200, rpc("tv_pair", """{"p_code":"AB12CD","p_gym":"g1","p_name":"Front"}""").status)
        // Reusing the code after a successful pair gets 400, so a code pairs one screen only.
        assertEquals(400, rpc("tv_pair", """{"p_code":"AB12CD","p_gym":"g1","p_name":"Again"}""").status)

        // The single paired screen has no group, and the list names its group "Everyone".
        val tv = rpc("gym_tv_screens_list", """{"p_gym":"g1"}""").json().jsonArray.single().jsonObject
        assertEquals("Front", tv["name"]!!.jsonPrimitive.content)
        assertEquals("Everyone", tv["group_name"]!!.jsonPrimitive.content)
        val id = tv["id"]!!.jsonPrimitive.content

        // set_tv_layout answers with the updated screen, whose workout_style echoes p_style.
        val layout = rpc("set_tv_layout", """{"p_id":"$id","p_order":["workout"],"p_hidden":[],"p_style":"black","p_figures":false}""").json().jsonObject
        assertEquals("black", layout["workout_style"]!!.jsonPrimitive.content)
        // The hold set here is what the screen list then reports for the screen.
        rpc("set_tv_hold", """{"p_id":"$id","p_hold":"workout"}""")
        assertEquals("workout", rpc("gym_tv_screens_list", """{"p_gym":"g1"}""").json().jsonArray.single().jsonObject["hold"]!!.jsonPrimitive.content)

        // The board carries the gym's name and the day's workout; with p_challenges true and no
        // challenges, the callouts array is present but empty.
        val board = rpc("staff_tv_board", """{"p_gym":"g1","p_group":null,"p_day":"$today","p_challenges":true}""").json().jsonObject
        assertEquals("Iron Barn", board["gym_name"]!!.jsonPrimitive.content)
        assertEquals("Fran", board["workouts"]!!.jsonArray.single().jsonObject["title"]!!.jsonPrimitive.content)
        assertTrue(board["challenges"]!!.jsonObject["callouts"]!!.jsonArray.isEmpty())
        // A group id that matches no group gives a board whose state is "locked".
        val gone = rpc("staff_tv_board", """{"p_gym":"g1","p_group":"deleted-group","p_day":"$today","p_challenges":true}""").json().jsonObject
        assertEquals("locked", gone["state"]!!.jsonPrimitive.content)

        // A plain member may not manage the gym's screens.
        val member = server.auth.userFor(client.signUp("member@example.com"))!!.id
        client.send("POST", "/rest/v1/gym_members", """{"gym_id":"g1","user_id":"$member","role":"member","status":"active"}""")
        assertEquals(403, rpc("tv_unpair", """{"p_id":"$id"}""").status)
    }
}
