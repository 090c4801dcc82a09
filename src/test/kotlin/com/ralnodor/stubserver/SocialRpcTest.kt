/*
 * Drives the server's social RPCs over HTTP: custom challenges, group summaries with the gym-wide
 * everyone switch, and reports with per-user blocks. Each signUp makes the new account the
 * client's bearer, so the order of sign-ups decides who each later RPC acts as, and tests switch
 * accounts back by assigning client.bearer. The join helper inserts a gym_members row for gym g1
 * straight through REST, and summary reads the one challenge on g1's gym-wide list. JUnit builds a
 * new instance for every test method, so each test gets its own server, stopped in @After.
 */
package com.ralnodor.stubserver

import java.time.LocalDate
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class SocialRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Resolves the user id behind token through the server's auth and inserts an active g1
     * membership with the given role, using whatever bearer is current; it returns the id so
     * bodies can name that member and leaves the bearer as it was.
     */
    private fun join(token: String, role: String): String {
        val id = server.auth.userFor(token)!!.id
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"$id","role":"$role","status":"active"}]""")
        return id
    }

    private fun rpc(name: String, body: String) = client.send("POST", "/rest/v1/rpc/$name", body)

    /**
     * A null p_group asks for the gym-wide list, and single() fails the test unless exactly one
     * challenge comes back; the asserts read its nested summary object.
     */
    private fun summary() = rpc("group_challenges_list", """{"p_gym":"g1","p_group":null}""")
        .json().jsonArray.single().jsonObject["summary"]!!.jsonObject

    @Test fun customChallengeTakesOwnEntriesAndEndsWithAWinner() {
        // An end date a week ahead keeps the challenge open while entries are added.
        val ends = LocalDate.now().plusDays(7)
        // The coach signs up and joins first, so start_challenge runs with the coach's token and
        // the coach becomes the creator.
        val coach = client.signUp("coach@example.com").also { join(it, "coach") }
        rpc("start_challenge", """{"p_gym":"g1","p_group":null,"p_kind":"custom","p_title":"Rows","p_details":"","p_ends_on":"$ends","p_spec":{"unit":"m"}}""")
        val challenge = summary()["id"]!!.jsonPrimitive.content

        // Signing ana up switches the bearer to her, and she reads as not joined until
        // join_challenge.
        val ana = client.signUp("ana@example.com").also { join(it, "member") }
        assertEquals("false", summary()["joined"]!!.jsonPrimitive.content)
        rpc("join_challenge", """{"p_challenge":"$challenge","p_join":true}""")
        // The two entries, 500 and 250.5, add up to 750.5, which the standings print with the
        // spec's unit as "750.5 m".
        rpc("add_challenge_entry", """{"p_challenge":"$challenge","p_value":500,"p_on":null,"p_member":null}""")
        rpc("add_challenge_entry", """{"p_challenge":"$challenge","p_value":250.5,"p_on":null,"p_member":null}""")
        // Members enter only their own numbers.
        val coachId = server.auth.userFor(coach)!!.id
        // A p_member naming the coach asks to record a value for someone other than the caller.
        assertEquals(403, rpc("add_challenge_entry", """{"p_challenge":"$challenge","p_value":1,"p_on":null,"p_member":"$coachId"}""").status)
        // Only the creator or staff end it.
        assertEquals(403, rpc("end_challenge", """{"p_challenge":"$challenge","p_action":"end"}""").status)

        // Two rows come back, ana's first, and is_me marks the row of the caller.
        val standings = rpc("challenge_standings", """{"p_challenge":"$challenge"}""").json().jsonArray.map { it.jsonObject }
        assertEquals("750.5 m", standings.first()["value_text"]!!.jsonPrimitive.content)
        assertEquals("true", standings.first()["is_me"]!!.jsonPrimitive.content)
        assertEquals(2, standings.size)

        // Back as the coach, the creator can end the challenge, and the winner is given by email.
        // Ana's later entry then gets 400 rather than 403, so this refusal comes from the ended
        // state, not from her rights.
        client.bearer = coach
        rpc("end_challenge", """{"p_challenge":"$challenge","p_action":"end"}""")
        val ended = summary()
        assertEquals("ended", ended["status"]!!.jsonPrimitive.content)
        assertEquals("ana@example.com", ended["result"]!!.jsonObject["winner"]!!.jsonPrimitive.content)
        client.bearer = ana
        assertEquals(400, rpc("add_challenge_entry", """{"p_challenge":"$challenge","p_value":1,"p_on":null,"p_member":null}""").status)
    }

    @Test fun groupSummariesAndTheOwnersEveryoneSwitch() {
        // The gym and two groups are seeded directly; group b has the later created_at.
        client.send("POST", "/rest/v1/gyms", """[{"id":"g1","name":"Iron"}]""")
        client.send("POST", "/rest/v1/gym_groups", """[{"id":"a","gym_id":"g1","name":"Early","created_at":"2026-01-01T00:00:00Z"},{"id":"b","gym_id":"g1","name":"Late","created_at":"2026-02-01T00:00:00Z"}]""")
        val owner = client.signUp("owner@example.com")
        val me = join(owner, "owner")
        // The owner joins only group b, so b counts one member and a counts none.
        client.send("POST", "/rest/v1/gym_group_members", """[{"group_id":"b","user_id":"$me"}]""")
        val summaries = rpc("my_group_summaries", "{}").json().jsonArray.associate {
            it.jsonObject["group_id"]!!.jsonPrimitive.content to it.jsonObject
        }
        assertEquals("1", summaries["b"]!!["list_position"]!!.jsonPrimitive.content)
        assertEquals("1", summaries["b"]!!["member_count"]!!.jsonPrimitive.content)
        assertEquals("0", summaries["a"]!!["member_count"]!!.jsonPrimitive.content)

        // As owner, the switch is turned on and then joined, so the settings report it on with a
        // joined count of 1.
        rpc("set_gym_everyone_enabled", """{"p_gym":"g1","p_on":true}""")
        rpc("join_everyone", """{"p_gym":"g1","p_join":true}""")
        val settings = rpc("gym_everyone_settings", """{"p_gym":"g1"}""").json().jsonArray.single().jsonObject
        assertEquals("true", settings["everyone_on"]!!.jsonPrimitive.content)
        assertEquals("1", settings["joined"]!!.jsonPrimitive.content)
        // This sign-up makes a plain member the bearer, which is why turning the switch off is
        // refused with 403.
        client.signUp("m@example.com").also { join(it, "member") }
        assertEquals(403, rpc("set_gym_everyone_enabled", """{"p_gym":"g1","p_on":false}""").status)
    }

    @Test fun reportedMessageReachesStaffAndIsTakenDownAndBlocksAreTheCallersOwn() {
        val coach = client.signUp("coach@example.com").also { join(it, "coach") }
        val author = client.signUp("author@example.com")
        val authorId = join(author, "member")
        // The author accepts the chat rules before posting, with p_client_id naming this
        // client-side message.
        rpc("accept_chat_rules", """{"p_version":1}""")
        val message = rpc("post_group_message", """{"p_gym":"g1","p_group":null,"p_body":"rude","p_client_id":"c1"}""")
            .json().jsonObject["id"]!!.jsonPrimitive.content
        // From here the reader is the bearer: it reports the message, is refused the staff report
        // list and blocks the author.
        client.signUp("reader@example.com").also { join(it, "member") }
        rpc("report_content", """{"p_kind":"message","p_id":"$message","p_reason":"abuse"}""")
        assertEquals(403, rpc("gym_reports", """{"p_gym":"g1"}""").status)
        rpc("block_member", """{"p_gym":"g1","p_member":"$authorId","p_blocked":true}""")
        val people = rpc("group_people", """{"p_gym":"g1","p_group":null}""").json().jsonArray.map { it.jsonObject }
        // In the reader's own people list the author's row shows blocked as true.
        assertEquals("true", people.single { it["member"]!!.jsonPrimitive.content == authorId }["blocked"]!!.jsonPrimitive.content)

        // Switching to the coach, the report list shows the message text and one reporter; after
        // handle_report with remove the list body is an empty JSON array, while the chat still
        // returns the message, marked removed.
        client.bearer = coach
        val report = rpc("gym_reports", """{"p_gym":"g1"}""").json().jsonArray.single().jsonObject
        assertEquals("rude", report["said"]!!.jsonPrimitive.content)
        assertEquals("1", report["reporters"]!!.jsonPrimitive.content)
        rpc("handle_report", """{"p_kind":"message","p_target":"$message","p_action":"remove"}""")
        assertEquals("[]", rpc("gym_reports", """{"p_gym":"g1"}""").body)
        val chat = rpc("group_chat", """{"p_gym":"g1","p_group":null,"p_before":null,"p_after":null,"p_limit":50}""").json().jsonArray
        assertEquals("true", chat.single().jsonObject["removed"]!!.jsonPrimitive.content)
        // Nobody else sees the reader's block.
        assertEquals("false", rpc("group_people", """{"p_gym":"g1","p_group":null}""").json().jsonArray
            .single { it.jsonObject["member"]!!.jsonPrimitive.content == authorId }.jsonObject["blocked"]!!.jsonPrimitive.content)
    }
}
