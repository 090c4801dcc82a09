/*
 * Calls the server's social functions through Supabase for group chat, member lists, reports,
 * notification settings, leaderboard challenges and call-outs, and turns their JSON replies into
 * the app's social models. Most calls pass a name from Rpc and a parameter object to
 * SupabaseQueries.rpc, then decode the returned rows with a model serializer. Notification
 * settings instead read and upsert the notification_prefs table directly. Gym ids are lowercased
 * before every call that sends one. The writes that post, start or end a challenge, call out,
 * answer or report then call ActivityPushSender.sendPending.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import java.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Social RPC names. */
private object Rpc {
    /**
     * Each constant is the server function name passed to SupabaseQueries.rpc, so changing a value
     * changes which function is called.
     */
    const val SetMemberPaused = "set_member_paused"
    const val GroupPeople = "group_people"
    const val GroupSocial = "my_group_social"
    const val GymEveryoneSettings = "gym_everyone_settings"
    const val GymReports = "gym_reports"
    const val ReportContent = "report_content"
    const val PostGroupMessage = "post_group_message"
    const val GroupChat = "group_chat"
    const val GroupChallengesList = "group_challenges_list"
    const val CallOut = "call_out"
    const val AnswerCallout = "answer_callout"
    const val StartChallenge = "start_challenge"
    const val EndChallenge = "end_challenge"
    const val ChallengeStandings = "challenge_standings"
}

/**
 * Live social backend. Challenges are stored as a JSON summary in [ChallengeRow].
 */
object LiveSocialBackend {

    /**
     * Each row from group_challenges_list carries one summary element, which challenges() decodes
     * into a ChallengeWire afterwards.
     */
    @Serializable
    private data class ChallengeRow(val summary: JsonElement)

    suspend fun spaces(): List<SocialSpace> {
        /**
         * Without an access token the call returns an empty list and never reaches the server.
         */
        if (Backend.accessToken == null) return emptyList()
        return SupabaseQueries.decodeRows(SupabaseQueries.rpcEmpty(Rpc.GroupSocial), SocialSpace.serializer())
    }

    suspend fun everyoneSettings(gym: String): EveryoneSettings? {
        val r = SupabaseQueries.rpc(
            Rpc.GymEveryoneSettings,
            buildJsonObject { put("p_gym", gym.lowercase()) },
        )
        // Only the first decoded row is used, and the result is null when the function returns no
        // rows.
        return SupabaseQueries.decodeRows(r, EveryoneSettings.serializer()).firstOrNull()
    }

    // Pauses a member's visibility for seven days.
    suspend fun setMemberPaused(gym: String, member: String, paused: Boolean) {
        SupabaseQueries.rpc(
            Rpc.SetMemberPaused,
            buildJsonObject {
                put("p_gym", gym.lowercase())
                put("p_member", member)
                put("p_paused", paused)
                // The same p_days value of 7 is sent whether paused is true or false.
                put("p_days", 7)
            },
        )
    }

    suspend fun setNotificationPref(column: String, enabled: Boolean) {
        // Returns without writing anything when Backend.accessToken is null.
        val me = Backend.accessToken ?: return
        Backend.client
            .from("notification_prefs")
            .upsert(
                listOf(
                    buildJsonObject {
                        put("user_id", me)
                        put(column, enabled)
                        // Instant.toString gives ISO-8601 text in UTC, ending in Z.
                        put("updated_at", Instant.now().toString())
                    },
                ),
            ) {
                // Conflicts on user_id update the existing row, so repeated calls keep a single
                // row per value; only the named column and updated_at are in the payload.
                onConflict = "user_id"
            }
    }

    suspend fun prefs(): NotificationPrefs {
        // With no token, or with no stored row, the defaults from NotificationPrefs() are
        // returned.
        val me = Backend.accessToken ?: return NotificationPrefs()
        val r = SupabaseQueries.client()
            .from("notification_prefs")
            .select(Columns.raw("score_beaten, pr_beaten, callouts, challenges, chat")) {
                filter { eq("user_id", me) }
                // limit(1) fetches at most one row, matching the single row that the upsert keeps.
                limit(1)
            }
        return SupabaseQueries.decodeRows(r.data, NotificationPrefs.serializer()).firstOrNull() ?: NotificationPrefs()
    }

    suspend fun rpcCall(name: String, params: JsonObject) {
        // Sends any function name and parameters as given and discards the reply.
        SupabaseQueries.rpc(name, params)
    }

    // --- Group forum ---
    suspend fun people(gym: String, group: String?): List<SocialPerson> =
        SupabaseQueries.decodeRows(
            SupabaseQueries.rpc(
                Rpc.GroupPeople,
                buildJsonObject {
                    put("p_gym", gym.lowercase())
                    putOptionalString("p_group", group?.lowercase())
                },
            ),
            SocialPerson.serializer(),
        )

    suspend fun reports(gym: String): List<SocialReport> =
        SupabaseQueries.decodeRows(
            SupabaseQueries.rpc(Rpc.GymReports, buildJsonObject { put("p_gym", gym.lowercase()) }),
            SocialReport.serializer(),
        )

    /**
     * Unlike people(), the group goes through lowerOrNull, so the chat key "everyone" is sent as
     * no group.
     */
    suspend fun post(gym: String, group: String?, body: String, clientId: String) {
        SupabaseQueries.rpc(
            Rpc.PostGroupMessage,
            buildJsonObject {
                put("p_gym", gym.lowercase())
                putOptionalString("p_group", lowerOrNull(group))
                put("p_body", body)
                // The client id is lowercased like the other ids before it is sent.
                put("p_client_id", clientId.lowercase())
            },
        )
        // Runs only after the RPC call returns; if the call throws, no pending push is sent.
        ActivityPushSender.sendPending()
    }

    /** Chat messages changed after [after]; rows with a card carry it inline. */
    suspend fun chat(gym: String, group: String?, after: String?): List<ChatMessage> {
        val raw = SupabaseQueries.rpc(
            Rpc.GroupChat,
            buildJsonObject {
                put("p_gym", gym.lowercase())
                putOptionalString("p_group", lowerOrNull(group))
                // p_before is always sent as null, so this call only reads forward from after, up
                // to the p_limit of 50 messages per call.
                putOptionalString("p_before", null)
                putOptionalString("p_after", after)
                put("p_limit", 50)
            },
        )
        // A reply that fails to parse, or that parses to something other than an array, yields an
        // empty list instead of an error.
        val rows = (runCatching { JsonSupport.JSON.parseToJsonElement(raw) }.getOrNull() as? JsonArray)?.toList() ?: emptyList()
        return rows.mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            // Rows missing id, created_at or kind are dropped rather than failing the whole list.
            val id = obj.str("id") ?: return@mapNotNull null
            val createdAt = obj.str("created_at") ?: return@mapNotNull null
            // A row with no changed_at uses its created_at, so changedAt is always set.
            val changedAt = obj.str("changed_at") ?: createdAt
            val kind = obj.str("kind") ?: return@mapNotNull null
            // A missing or null card, a card without a type, a type not listed below, or a card
            // that fails to decode each give a null card; the message itself is still kept.
            val card = obj["card"]?.takeIf { it !is JsonNull }?.let { cardEl ->
                val cardObj = cardEl as? JsonObject ?: return@let null
                val type = cardObj["type"]?.jsonPrimitive?.contentOrNull ?: return@let null
                // runCatching turns decode exceptions into null, so one malformed card cannot drop
                // the message or the list.
                runCatching {
                    when (type) {
                        "challenge", "challenge_result" ->
                            ChallengeMapper.toChallenge(
                                JsonSupport.JSON.decodeFromJsonElement(ChallengeWire.serializer(), cardObj),
                            )?.let { OfChallenge(it) }
                        "callout_result" -> {
                            val w = JsonSupport.JSON.decodeFromJsonElement(CalloutResultWire.serializer(), cardObj)
                            // An outcome string that matches no CalloutOutcome wire value maps to
                            // CalloutOutcome.Other rather than failing.
                            OfCalloutResult(
                                CalloutResult(
                                    id = w.id,
                                    outcome = CalloutOutcome.entries.firstOrNull { it.wire == w.outcome }
                                        ?: CalloutOutcome.Other,
                                    caller = w.caller,
                                    target = w.target,
                                    title = w.title,
                                    mark = w.mark,
                                    answer = w.answer,
                                ),
                            )
                        }
                        "callout" ->
                            OfCallout(
                                JsonSupport.JSON.decodeFromJsonElement(CalloutWire.serializer(), cardObj).toCallout(),
                            )
                        else -> null
                    }
                }.getOrNull()
            }
            // Missing text fields default to empty strings and authorRole to "member"; is_me and
            // removed count as true only when their text is exactly "true", so "TRUE", "1" or a
            // missing key give false.
            ChatMessage(
                id = id,
                createdAt = createdAt,
                changedAt = changedAt,
                kind = kind,
                body = obj.str("body").orEmpty(),
                author = obj.str("author"),
                authorName = obj.str("author_name").orEmpty(),
                authorRole = obj.str("author_role") ?: "member",
                isMe = obj.str("is_me")?.toBooleanStrictOrNull() ?: false,
                removed = obj.str("removed")?.toBooleanStrictOrNull() ?: false,
                card = card,
            )
        }
    }

    // --- Leaderboard challenges ---
    suspend fun challenges(gym: String, group: String?): List<Challenge> =
        SupabaseQueries.decodeRows(
            SupabaseQueries.rpc(
                Rpc.GroupChallengesList,
                buildJsonObject {
                    put("p_gym", gym.lowercase())
                    // Here the group is only lowercased, so "everyone" is passed through
                    // unchanged.
                    putOptionalString("p_group", group?.lowercase())
                },
            ),
            ChallengeRow.serializer(),
        ).mapNotNull {
            // A summary that fails to decode, or that ChallengeMapper maps to null, is dropped by
            // mapNotNull, so one bad row does not fail the list.
            runCatching {
                ChallengeMapper.toChallenge(
                    JsonSupport.JSON.decodeFromJsonElement(ChallengeWire.serializer(), it.summary),
                )
            }.getOrNull()
        }

    suspend fun standings(challenge: String): List<ChallengeStanding> =
        SupabaseQueries.decodeRows(
            SupabaseQueries.rpc(Rpc.ChallengeStandings, buildJsonObject { put("p_challenge", challenge) }),
            ChallengeStanding.serializer(),
        )

    suspend fun startChallenge(request: StartChallengeRequest) {
        SupabaseQueries.rpc(
            Rpc.StartChallenge,
            buildJsonObject {
                put("p_gym", request.gymId.lowercase())
                // A null groupId goes to putOptionalString as null; a non-null one is lowercased.
                putOptionalString("p_group", request.groupId?.lowercase())
                // The kind is sent as its wire string rather than the enum name.
                put("p_kind", request.kind.wire)
                put("p_title", request.title)
                put("p_details", request.details)
                put("p_ends_on", request.endsOn)
                put("p_spec", request.spec)
            },
        )
        // Called only after the start RPC returns, so pending pushes are sent after the challenge
        // call completes.
        ActivityPushSender.sendPending()
    }

    suspend fun endChallenge(challenge: String, action: String) {
        SupabaseQueries.rpc(
            Rpc.EndChallenge,
            buildJsonObject {
                put("p_challenge", challenge)
                // action is passed through unchecked; the accepted values are whatever the
                // end_challenge function takes.
                put("p_action", action)
            },
        )
        ActivityPushSender.sendPending()
    }

    suspend fun callOut(request: CallOutRequest) {
        SupabaseQueries.rpc(
            Rpc.CallOut,
            buildJsonObject {
                put("p_gym", request.gymId.lowercase())
                putOptionalString("p_group", request.groupId?.lowercase())
                put("p_member", request.member)
                put("p_kind", request.kind)
                // Workout and block ids are lowercased when present, while member, kind and metric
                // are sent as given.
                putOptionalString("p_workout", request.workoutId?.lowercase())
                putOptionalString("p_block", request.blockId?.lowercase())
                putOptionalString("p_metric", request.metric)
                put("p_shown_unit", request.unit)
            },
        )
        // Called only after the call-out RPC returns; if it throws, no pending push is sent.
        ActivityPushSender.sendPending()
    }

    suspend fun answerCallout(callout: String, answer: String) {
        SupabaseQueries.rpc(
            Rpc.AnswerCallout,
            buildJsonObject {
                put("p_callout", callout)
                put("p_answer", answer)
            },
        )
        // Called only after the answer RPC returns; if it throws, no pending push is sent.
        ActivityPushSender.sendPending()
    }

    suspend fun report(kind: String, id: String, reason: String) {
        SupabaseQueries.rpc(
            Rpc.ReportContent,
            buildJsonObject {
                put("p_kind", kind)
                put("p_id", id)
                put("p_reason", reason)
            },
        )
        // Reports follow the same pattern as the other writes, sending pending pushes after the
        // RPC returns.
        ActivityPushSender.sendPending()
    }

    /** Lowercases an id, keeping null as null. */
    /** [id] lowercased; the chat key "everyone" (the gym's own chat) is no group. */
    fun lowerOrNull(id: String?): String? = id?.takeIf { it != "everyone" }?.lowercase()
}

/** The text of [key], or null when it is missing or a JSON null. */
private fun JsonObject.str(key: String): String? =
    (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
