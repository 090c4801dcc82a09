/*
 * Checks the gym chat RPCs against a stub server of its own: the posting rules, retries, reading,
 * deleting, group access and privacy settings. Each sign-up leaves the client acting as the new
 * account until bearer is set, so the order of sign-ups decides who sends each call.
 */
package com.ralnodor.stubserver

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatRpcTest {
    private val server = SupabaseStubServer.start(0)
    private val client = StubClient(server)

    @After fun stop() = server.stop()

    /**
     * Adds the token's user to gym g1 as an active member with the given role.
     */
    private fun join(token: String, role: String) {
        client.send("POST", "/rest/v1/gym_members", """[{"gym_id":"g1","user_id":"${server.auth.userFor(token)!!.id}","role":"$role","status":"active"}]""")
    }

    @Test fun postingNeedsTheRulesAndReadersSeeNewAndRemovedMessages() {
        val ann = client.signUp("ann@example.com").also { join(it, "member") }
        // The post names the gym G1 while the membership is under g1; the later read of g1 finding
        // this message relies on the server matching gym ids regardless of case.
        val post = """{"p_gym":"G1","p_group":null,"p_body":"Hi all","p_client_id":"c1"}"""
        // Ann must accept the chat rules before posting; until she does, the post gets 403.
        assertEquals(403, client.send("POST", "/rest/v1/rpc/post_group_message", post).status)
        client.send("POST", "/rest/v1/rpc/accept_chat_rules", """{"p_version":1}""")
        val first = client.send("POST", "/rest/v1/rpc/post_group_message", post).json().jsonObject
        // A retry with the same client id doesn't post twice.
        client.send("POST", "/rest/v1/rpc/post_group_message", post)

        val bo = client.signUp("bo@example.com").also { join(it, "member") }
        // Bo reads one message, so the retry with client id c1 added nothing, and is_me is false
        // because Ann posted it.
        val seen = client.send("POST", "/rest/v1/rpc/group_chat", """{"p_gym":"g1","p_group":null,"p_before":null,"p_after":null,"p_limit":50}""").json().jsonArray
        assertEquals(1, seen.size)
        assertEquals("false", seen[0].jsonObject["is_me"]!!.jsonPrimitive.content)
        // The message's changed_at becomes p_after below, so the second read returns only what
        // changed after it.
        val since = seen[0].jsonObject["changed_at"]!!.jsonPrimitive.content
        // Bo can't take Ann's message down; Ann can.
        val id = first["id"]!!.jsonPrimitive.content
        assertEquals(403, client.send("POST", "/rest/v1/rpc/delete_group_message", """{"p_message":"$id"}""").status)
        client.bearer = ann
        client.send("POST", "/rest/v1/rpc/delete_group_message", """{"p_message":"$id"}""")
        client.bearer = bo
        // The deleted message comes back to Bo flagged as removed rather than leaving the list.
        val changed = client.send("POST", "/rest/v1/rpc/group_chat", """{"p_gym":"g1","p_group":null,"p_before":null,"p_after":"$since","p_limit":50}""").json().jsonArray
        assertEquals("true", changed.single().jsonObject["removed"]!!.jsonPrimitive.content)
    }

    /**
     * Group grp has only the user nobody as a member, and the request spells it GRP. A plain
     * member outside the group gets 403, while a coach of the gym reads an empty array.
     */
    @Test fun groupChatIsForItsMembersAndStaff() {
        client.send("POST", "/rest/v1/gym_group_members", """[{"group_id":"grp","user_id":"nobody"}]""")
        client.signUp("outsider@example.com").also { join(it, "member") }
        val read = """{"p_gym":"g1","p_group":"GRP","p_before":null,"p_after":null,"p_limit":50}"""
        assertEquals(403, client.send("POST", "/rest/v1/rpc/group_chat", read).status)
        client.signUp("coach@example.com").also { join(it, "coach") }
        assertEquals("[]", client.send("POST", "/rest/v1/rpc/group_chat", read).body)
    }

    @Test fun privacyChoicesLandOnTheMembersRow() {
        val me = client.signUp("ann@example.com").also { join(it, "member") }
        // The board choice groups gives show_on_leaderboard false and show_in_groups true. The
        // later call with only p_scores leaves those unchanged and sets share_scores false.
        client.send("POST", "/rest/v1/rpc/set_my_privacy", """{"p_gym":"g1","p_board":"groups"}""")
        client.send("POST", "/rest/v1/rpc/set_my_privacy", """{"p_gym":"g1","p_scores":false}""")
        client.send("POST", "/rest/v1/rpc/set_leaderboard_metric_hidden", """{"p_gym":"g1","p_metric":"fran","p_hidden":true}""")
        val uid = server.auth.userFor(me)!!.id
        val row = client.send("GET", "/rest/v1/gym_members?select=show_on_leaderboard,show_in_groups,share_scores,hidden_metrics&user_id=eq.$uid").json().jsonArray.single().jsonObject
        assertEquals("false", row["show_on_leaderboard"]!!.jsonPrimitive.content)
        assertEquals("true", row["show_in_groups"]!!.jsonPrimitive.content)
        assertEquals("false", row["share_scores"]!!.jsonPrimitive.content)
        assertEquals("fran", row["hidden_metrics"]!!.jsonArray.single().jsonPrimitive.content)
        // Only staff pause a member.
        assertEquals(403, client.send("POST", "/rest/v1/rpc/set_member_paused", """{"p_gym":"g1","p_member":"$uid","p_paused":true,"p_days":7}""").status)
    }
}
