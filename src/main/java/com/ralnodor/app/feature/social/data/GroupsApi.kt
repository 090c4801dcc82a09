/*
 * Reads and writes a gym's social data (groups, memberships, announcements, published workouts,
 * block scores, whiteboards, the TV board and bumps) through Supabase table queries and RPC calls,
 * and decodes the answers into model objects. Paged reads go through
 * SupabaseQueries.fetchAllPages. Long id lists go through inChunks, which hands them to the query
 * lambda chunk by chunk. Response text becomes lists through decodeRows. Ids are lowercased before
 * they serve as map keys or RPC arguments, so lookups match however the server cases them. load
 * depends on fetchPublished, and sendScores keeps the last score JSON it sent in the app
 * preferences so that unchanged scores are skipped on later calls.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.AppServices
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.decodeBlockScores
import com.ralnodor.app.data.payload.WorkoutPayload
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.time.Instant
import java.time.LocalDate
import java.util.Locale

/**
 * PostgREST and RPC calls behind the groups, published workouts, whiteboard, turnout and TV board
 * screens.
 */
object GroupsApi {
    /** `published_workouts` read, newest-first. Falls back to the shorter column list when the
     * newer columns don't exist on the backend (undefined column, 42703). */
    suspend fun fetchPublished(gymId: String): List<PublishedWorkout> {
        // The first attempt asks for every column. If the backend lacks any of the newer ones,
        // PostgREST rejects the whole select, so the retry below asks only for the older columns
        // and leaves the newer fields out of the response.
        return try {
            fetch(
                gymId,
                "id, gym_id, title, notes, scheduled_for, payload_version, payload, sent_to_groups, created_by_name, created_at, revision, edited_at, deleted_at, published_at, audience_group_ids, audience_all",
            )
        } catch (e: Throwable) {
            // Only the undefined-column code triggers the retry. Any other error is rethrown
            // unchanged, and an error from the shorter read goes straight to the caller.
            if (SupabaseQueries.errorCode(e) == "42703") {
                fetch(
                    gymId,
                    "id, gym_id, title, notes, scheduled_for, payload_version, payload, sent_to_groups, created_by_name, created_at",
                )
            } else {
                throw e
            }
        }
    }

    /**
     * The column string is passed through as it is, so the caller decides which fields each row
     * carries. Rows come back for one gym, with the newest created_at first.
     */
    suspend fun fetch(gymId: String, columns: String): List<PublishedWorkout> {
        val result = SupabaseQueries.client()
            .from("published_workouts")
            .select(columns = Columns.raw(columns)) {
                filter { eq("gym_id", gymId) }
                order("created_at", Order.DESCENDING)
            }
        return SupabaseQueries.decodeRows(result.data, PublishedWorkout.serializer())
    }

    /** The full payload of one published workout. */
    suspend fun fullPayload(workoutId: String): WorkoutPayload {
        // Requests only the payload column and at most one row, using Backend.client rather than
        // SupabaseQueries.client().
        val result = Backend.client
            .from("published_workouts")
            .select(columns = Columns.raw("payload")) {
                filter { eq("id", workoutId) }
                limit(1)
            }
        // The response is a JSON array. An empty array, or a first row without a payload key, ends
        // in the exception below.
        val payload = JSON.parseToJsonElement(result.data).jsonArray.firstOrNull()?.jsonObject?.get("payload")
            ?: throw IllegalStateException("That workout isn't there anymore.")
        return WorkoutPayload.json.decodeFromJsonElement(WorkoutPayload.serializer(), payload)
    }

    /** Groups, group summaries, memberships, announcements, visible workouts and import times for
     *  one gym. Staff see every workout and get the active member count. */
    suspend fun load(gymId: String, userId: String, staff: Boolean): GroupsData {
        // The reads run one after another in this order. Every failure except the summaries read
        // propagates out of load.
        val db = SupabaseQueries.client()
        // The server orders by name, and the list is sorted again here without regard to case, so
        // "alpha" comes before "Beta" whatever the server's collation is.
        val groups = SupabaseQueries.decodeRows(
            db.from("gym_groups").select(columns = Columns.raw("id, gym_id, name")) {
                filter { eq("gym_id", gymId) }
                order("name", Order.ASCENDING)
            }.data,
            GymGroup.serializer(),
        ).sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

        // Summaries are optional; a failed read shows the groups without them.
        val summaries = runCatching {
            // runCatching also catches decode errors, so any failure here yields an empty summary
            // list.
            SupabaseQueries.decodeRows(SupabaseQueries.rpcTextNoArgs("my_group_summaries"), GroupSummary.serializer())
        }.getOrDefault(emptyList())

        // With no groups there is nothing to match, so the member query is skipped.
        val memberRows: List<GroupMemberRow> = if (groups.isEmpty()) {
            emptyList()
        } else {
            // fetchAllPages supplies the start and end bounds for range. All group ids go into a
            // single isIn filter.
            SupabaseQueries.fetchAllPages { start, end ->
                SupabaseQueries.decodeRows(
                    db.from("gym_group_members").select(columns = Columns.raw("group_id, user_id")) {
                        filter { isIn("group_id", groups.map { it.id }) }
                        range(start, end)
                    }.data,
                    GroupMemberRow.serializer(),
                )
            }
        }
        // Keys and values are lowercased so that lookups match regardless of case. For example,
        // rows (G1,U1) and (g1,u1) collapse to "g1" -> {"u1"}.
        val membersByGroup: Map<String, Set<String>> = memberRows
            .groupBy({ it.groupId.lowercase() }, { it.userId.lowercase() })
            .mapValues { it.value.toSet() }

        val announcements = SupabaseQueries.decodeRows(
            db.from("announcements").select(
                columns = Columns.raw("id, gym_id, title, body, created_by, created_by_name, created_at, edited_at, notified_at, group_ids, group_names"),
            ) {
                filter { eq("gym_id", gymId) }
                order("created_at", Order.DESCENDING)
            }.data,
            Announcement.serializer(),
        )

        // This may retry with fewer columns; see fetchPublished.
        val workouts = fetchPublished(gymId)

        val recipients = SupabaseQueries.decodeRows(
            db.from("published_workout_recipients").select(columns = Columns.raw("workout_id, imported_at")) {
                filter { eq("user_id", userId) }
            }.data,
            RecipientRow.serializer(),
        )
        // Maps each lowercased workout id to its parsed import time. If a workout appears twice,
        // associate keeps the last row.
        val importedAt = recipients.associate { it.workoutId.lowercase() to SocialTime.parse(it.importedAt) }

        // Athletes only see workouts sent to them; deleted and draft rows and duplicate ids are dropped.
        val seen = HashSet<String>()
        // seen.add is evaluated last, so an id is marked as seen only when its row passes every
        // other test. A deleted first copy therefore does not hide a later live duplicate. Because
        // the rows arrive newest first, the newest qualifying copy is the one kept.
        val visible = workouts.filter { workout ->
            val id = workout.id.lowercase()
            (staff || importedAt.containsKey(id)) && workout.deletedAt == null && !workout.isDraft && seen.add(id)
        }

        // Only staff get a count. It is the number of active membership rows, found by reading
        // every user_id page and taking the list size. Athletes get null.
        val activeMemberCount: Int? = if (staff) {
            SupabaseQueries.fetchAllPages { start, end ->
                SupabaseQueries.decodeRows(
                    db.from("gym_memberships").select(columns = Columns.raw("user_id")) {
                        filter {
                            eq("gym_id", gymId)
                            eq("status", "active")
                        }
                        range(start, end)
                    }.data,
                    UserRow.serializer(),
                )
            }.size
        } else {
            null
        }

        // Summaries are keyed by lowercased group id; if a group id repeats, the last summary
        // wins.
        val summariesById = summaries.associateBy { it.groupId.lowercase() }
        return GroupsData(groups, summariesById, membersByGroup, visible, importedAt, announcements, activeMemberCount)
    }

    /** Members of a gym with their profile details. */
    suspend fun roster(gymId: String): List<RosterEntry> {
        val db = SupabaseQueries.client()
        // Returns every membership row of the gym, whatever its role or status, so the roster
        // includes inactive members.
        val members: List<MemberRow> = SupabaseQueries.fetchAllPages { start, end ->
            SupabaseQueries.decodeRows(
                db.from("gym_memberships").select(columns = Columns.raw("user_id, role, status")) {
                    filter { eq("gym_id", gymId) }
                    range(start, end)
                }.data,
                MemberRow.serializer(),
            )
        }
        // Profiles are fetched for every member id through inChunks, so a large roster is not sent
        // as one isIn list.
        val profiles: List<ProfileRow> = SupabaseQueries.inChunks(members.map { it.userId }) { chunk ->
            SupabaseQueries.decodeRows(
                db.from("profiles").select(columns = Columns.raw("user_id, first_name, last_name, email, phone")) {
                    filter { isIn("user_id", chunk) }
                }.data,
                ProfileRow.serializer(),
            )
        }
        // Profiles are keyed by lowercased user id so they match membership rows regardless of
        // case.
        val profilesById = profiles.associateBy { it.userId.lowercase() }
        // Produces one entry per membership row. A member without a profile gets empty first and
        // last names, a null email and phone, and hasProfile false.
        return members.map { member ->
            val profile = profilesById[member.userId.lowercase()]
            RosterEntry(
                member.userId.lowercase(),
                member.role,
                member.status,
                profile?.firstName ?: "",
                hasProfile = profile != null,
                lastName = profile?.lastName ?: "",
                email = profile?.email,
                phone = profile?.phone,
            )
        }
    }

    suspend fun createGroup(gymId: String, name: String, createdBy: String) {
        // Inserts a one-element array holding gym_id, name and created_by. No id is sent.
        Backend.client.from("gym_groups").insert(
            buildJsonArray {
                add(
                    buildJsonObject {
                        put("gym_id", gymId)
                        put("name", name)
                        put("created_by", createdBy)
                    },
                )
            },
        )
    }

    suspend fun renameGroup(id: String, name: String) {
        // Updates only the name column of the row with this id. If no row matches, nothing
        // changes.
        Backend.client.from("gym_groups").update(buildJsonObject { put("name", name) }) {
            filter { eq("id", id) }
        }
    }

    suspend fun deleteGroup(id: String) {
        Backend.client.from("gym_groups").delete {
            filter { eq("id", id) }
        }
    }

    suspend fun setGroupMembership(groupId: String, userId: String, member: Boolean) {
        // When member is true, the pair is inserted as a plain insert, not an upsert. When it is
        // false, every row matching both ids is deleted.
        if (member) {
            Backend.client.from("gym_group_members").insert(
                buildJsonArray {
                    add(
                        buildJsonObject {
                            put("group_id", groupId)
                            put("user_id", userId)
                        },
                    )
                },
            )
        } else {
            Backend.client.from("gym_group_members").delete {
                filter {
                    eq("group_id", groupId)
                    eq("user_id", userId)
                }
            }
        }
    }

    suspend fun softDeleteWorkout(id: String) {
        // Marks the row instead of removing it. load then drops the row because its deletedAt is
        // non-null.
        Backend.client.from("published_workouts").update(buildJsonObject { put("deleted_at", Instant.now().toString()) }) {
            filter { eq("id", id) }
        }
    }

    suspend fun publishWorkout(id: String, payload: WorkoutPayload, date: LocalDate) {
        Backend.client.from("published_workouts").update(
            buildJsonObject {
                // An empty title is stored as "Workout" and empty notes as JSON null. The payload
                // is encoded with WorkoutPayload's own Json settings, the same ones fullPayload
                // uses to decode it.
                put("title", payload.title.ifEmpty { "Workout" })
                put("notes", payload.notes.ifEmpty { null })
                put("payload", WorkoutPayload.json.encodeToJsonElement(WorkoutPayload.serializer(), payload))
                // LocalDate.toString gives the ISO year-month-day form.
                put("scheduled_for", date.toString())
            },
        ) {
            filter { eq("id", id) }
        }
    }

    /** Sends the entity's block scores, then removes server rows for blocks no longer scored locally. */
    suspend fun sendScores(entity: WorkoutEntity, userId: String) {
        // Lowercasing with Locale.ROOT keeps the preference key and the server ids the same
        // whatever the device language.
        val workoutId = entity.id.lowercase(Locale.ROOT)
        val scores = decodeBlockScores(entity)
        val json = entity.blockScoresJSON
        // The last score JSON sent for this workout; unchanged scores aren't sent again.
        val sentKey = "social.scoresSent.$workoutId"
        // A failed preferences read counts the same as nothing being stored.
        val sent = runCatching { AppServices.settings.prefs.getString(sentKey, "") }.getOrNull()
        // Compares the raw JSON text. If it matches what was last sent, no network call is made at
        // all.
        if (json == (sent ?: "")) return
        try {
            // With no scores the upsert is skipped, but the cleanup below still runs. Clearing
            // every local score therefore deletes every remote row this user has for the workout.
            if (scores.isNotEmpty()) {
                val rows = buildJsonArray {
                    for ((blockId, score) in scores) {
                        add(
                            buildJsonObject {
                                put("workout_id", workoutId)
                                put("user_id", userId.lowercase(Locale.ROOT))
                                put("block_id", blockId.lowercase(Locale.ROOT))
                                put("kind", score.kind.serverValue)
                                put("primary_value", score.primary)
                                put("extra", score.extra)
                                putJsonOrNull("load_unit", score.loadUnit)
                                put("scaled", score.scaled)
                                put("logged_at", score.loggedAt)
                                put("client_updated_at", Instant.now().toString())
                            },
                        )
                    }
                }
                // The conflict target makes a resend of the same block update its existing row
                // instead of failing as a duplicate.
                Backend.client.from("workout_block_scores").upsert(rows) {
                    onConflict = "workout_id,user_id,block_id"
                }
                ScoreEvents.notifySent()
            }
            // Reads back this user's block ids for the workout to find remote rows that no longer
            // have a local score.
            val text = SupabaseQueries.client().from("workout_block_scores").select(columns = Columns.raw("block_id")) {
                filter {
                    eq("workout_id", workoutId)
                    eq("user_id", userId.lowercase(Locale.ROOT))
                }
            }.data
            // Text that is not a JSON array yields no remote ids, so nothing is deleted. Elements
            // without a block_id are skipped.
            val remoteBlockIds = ((runCatching { JSON.parseToJsonElement(text) }.getOrNull() as? JsonArray)?.toList()
                ?: emptyList())
                .mapNotNull { element -> (element as? JsonObject)?.get("block_id")?.jsonPrimitive?.content }
            val localBlockIds = scores.keys.map { it.lowercase(Locale.ROOT) }.toSet()
            // The comparison ignores case. For example, remote ["A","b"] against local {"a"}
            // leaves stale ["b"].
            val stale = remoteBlockIds.filter { !localBlockIds.contains(it.lowercase(Locale.ROOT)) }
            if (stale.isNotEmpty()) {
                Backend.client.from("workout_block_scores").delete {
                    filter {
                        eq("workout_id", workoutId)
                        eq("user_id", userId.lowercase(Locale.ROOT))
                        isIn("block_id", stale)
                    }
                }
            }
            // The sent key is saved only after both the upsert and the cleanup succeed. An earlier
            // error leaves the key unchanged, so the next call tries again.
            runCatching { AppServices.settings.prefs.edit().putString(sentKey, json).apply() }
        } catch (e: Throwable) {
            // Permission and constraint rejections won't pass on a retry, so the scores count as sent.
            if (SupabaseQueries.errorCode(e) in setOf("42501", "23514", "23503")) {
                runCatching { AppServices.settings.prefs.edit().putString(sentKey, json).apply() }
            }
        }
    }

    /** `workout_whiteboard` — the whiteboard rows for one workout. */
    suspend fun whiteboard(workoutId: String): List<WhiteboardRow> =
        SupabaseQueries.rpcRows(
            "workout_whiteboard",
            buildJsonObject { put("p_workout", workoutId.lowercase()) },
            WhiteboardWire.serializer(),
            true,
        ).mapNotNull { it.toRow() }

    /** `set_tv_layout` — one call. Throws on error; returns the layout parsed from the server's
     *  answer. */
    suspend fun setTVLayout(gymId: String, layout: TVLayout): TVLayout? {
        // Panels are sent by their raw values, order and hidden as separate arrays, with the
        // style's raw value and figures as given. Any RPC error propagates.
        val raw = SupabaseQueries.rpcText(
            "set_tv_layout",
            buildJsonObject {
                put("p_id", gymId.lowercase())
                putJsonArray("p_order") {
                    for (panel in layout.order) add(JsonPrimitive(panel.raw))
                }
                putJsonArray("p_hidden") {
                    for (panel in layout.hidden) add(JsonPrimitive(panel.raw))
                }
                put("p_style", layout.workoutStyle.raw)
                put("p_figures", layout.figures)
            },
        )
        // An answer that is not valid JSON reaches TVLayout.parse as null instead of throwing
        // here.
        return TVLayout.parse(runCatching { JSON.parseToJsonElement(raw) }.getOrNull())
    }

    /** `staff_tv_board` — one read for the TV board: gym and group names, workouts with their
     *  whiteboards, and optionally callouts and challenges. A `locked` state reads as a locked,
     *  empty board. Workouts or scores that fail to decode are skipped. */
    suspend fun staffTVBoard(gymId: String, groupId: String?, day: String, challenges: Boolean): TVBoardAnswer {
        // The group is lowercased through lowerOrNull and written with putJsonOrNull, so a null
        // groupId goes to the server as an empty group argument.
        val raw = SupabaseQueries.rpcText(
            "staff_tv_board",
            buildJsonObject {
                put("p_gym", gymId.lowercase())
                putJsonOrNull("p_group", LiveSocialBackend.lowerOrNull(groupId))
                put("p_day", day)
                put("p_challenges", challenges)
            },
        )
        // Unlike the per-workout decoding below, a malformed top-level answer throws to the
        // caller.
        val wire = JSON.decodeFromString(TVBoardWire.serializer(), raw)
        // A locked board returns before any workouts are read, so every other field keeps
        // TVBoardAnswer's defaults.
        if (wire.state == "locked") {
            return TVBoardAnswer(locked = true)
        }
        val workouts = wire.workouts.mapNotNull { element ->
            val w = runCatching { JSON.decodeFromJsonElement(TVWorkoutWire.serializer(), element) }.getOrNull()
                ?: return@mapNotNull null
            // Only the id, title, notes and payload come from the wire. gymId comes from the
            // argument, and a missing payload becomes an empty WorkoutPayload().
            val row = PublishedWorkout(
                id = w.id,
                gymId = gymId,
                title = w.title,
                notes = w.notes,
                payload = w.payload ?: WorkoutPayload(),
            )
            // Score entries that fail to decode, or whose toRow gives null, are dropped. The
            // remaining entries keep their order.
            val cols = w.scores.mapNotNull { se ->
                runCatching { JSON.decodeFromJsonElement(WhiteboardWire.serializer(), se) }.getOrNull()?.toRow()
            }
            TVWorkout(workout = row, scores = cols)
        }
        // Challenges stay null unless the field is a JSON object. Inside it, decodeValidElements
        // reads the callouts and challenges lists separately.
        val chObj = wire.challenges as? JsonObject
        return TVBoardAnswer(
            gymName = wire.gymName,
            groupName = wire.groupName,
            workouts = workouts,
            challenges = if (chObj == null) null else TVChallenges(
                with(TVChallenges) { chObj.decodeValidElements("callouts", TVCallout.serializer()) },
                with(TVChallenges) { chObj.decodeValidElements("challenges", TVChallenge.serializer()) },
            ),
        )
    }

    /** `toggle_score_bump` — toggles the caller's bump on a score. Returns `(bumps, bumped)` from the
     *  server; any error returns null. */
    suspend fun toggleBump(workoutId: String, ref: String): Pair<Int, Boolean>? = try {
        // Both the RPC call and the decode sit inside the try, so a network error, a server error
        // or bad text all end as null.
        val raw = SupabaseQueries.rpcText(
            "toggle_score_bump",
            buildJsonObject {
                put("p_workout", workoutId.lowercase())
                put("p_ref", ref)
            },
        )
        // The answer is decoded as rows and only the first row is used. An empty answer also gives
        // null.
        SupabaseQueries.decodeRows(raw, BumpAnswer.serializer()).firstOrNull()?.let { Pair(it.bumps, it.bumped) }
    } catch (_: Throwable) {
        null
    }

    /** Who a workout was sent to, who scored each block, and short display names ("First L.") for
     *  the recipients. */
    suspend fun turnout(workoutId: String): WorkoutTurnout {
        val db = SupabaseQueries.client()
        val id = workoutId.lowercase()
        // Reads every recipient page; the lowercased ids form the audience.
        val recipients: List<UserRow> = SupabaseQueries.fetchAllPages { start, end ->
            SupabaseQueries.decodeRows(
                db.from("published_workout_recipients").select(columns = Columns.raw("user_id")) {
                    filter { eq("workout_id", id) }
                    range(start, end)
                }.data,
                UserRow.serializer(),
            )
        }
        val audience: List<String> = recipients.map { it.userId.lowercase() }
        val scoreRows: List<ScoreKeyRow> = SupabaseQueries.fetchAllPages { start, end ->
            SupabaseQueries.decodeRows(
                db.from("workout_block_scores").select(columns = Columns.raw("block_id, user_id")) {
                    filter { eq("workout_id", id) }
                    range(start, end)
                }.data,
                ScoreKeyRow.serializer(),
            )
        }
        // Groups score rows by lowercased block id into the set of users who scored that block.
        // For example, rows (B1,u1), (b1,u2) and (b2,u1) give b1 -> {u1,u2} and b2 -> {u1}.
        val scores: Map<String, Set<String>> = scoreRows.groupBy { it.blockId.lowercase() }.mapValues { entry -> entry.value.map { it.userId.lowercase() }.toSet() }
        // Names are fetched only for recipients, so a user who scored without being a recipient
        // gets no display name.
        val nameRows: List<NameRow> = SupabaseQueries.inChunks(audience) { chunk ->
            SupabaseQueries.decodeRows(
                db.from("profiles").select(columns = Columns.raw("user_id, first_name, last_name")) {
                    filter { isIn("user_id", chunk) }
                }.data,
                NameRow.serializer(),
            )
        }
        return WorkoutTurnout(
            audience.toSet(),
            scores,
            nameRows
                .mapNotNull { row ->
                    val first = row.firstName.orEmpty().trim()
                    // Only the first letter of the trimmed last name is kept. For example, "Sam"
                    // and "Lee" give "Sam L."; a blank last name gives "Sam"; a blank first name
                    // gives no entry at all.
                    val last = row.lastName.orEmpty().trim().take(1)
                    val display = when {
                        first.isEmpty() -> null
                        last.isEmpty() -> first
                        else -> "$first $last."
                    }
                    // The keys are lowercased user ids, matching the audience and score sets
                    // above.
                    display?.let { row.userId.lowercase() to it }
                }
                .toMap(),
        )
    }
}
