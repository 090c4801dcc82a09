// Stand-in for the database functions the app calls through /rest/v1/rpc/<name>, each doing its
// work over the stored rows. A name with no function here is answered as PostgREST answers an
// unknown function (404, PGRST202).
package com.ralnodor.stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Keeps a name-to-handler map that is filled once during construction, partly here and partly by
 * the helper classes that are handed this instance and call register or view. call looks a handler
 * up by name, wraps the arguments and caller in a Call and runs it, so a later registration under
 * the same name replaces an earlier one. Handlers read and write only through the shared RowStore,
 * check access through roleIn and requireStaffOf, and refuse a call by throwing PostgrestError
 * with an HTTP status and a code.
 */
class RpcFunctions(private val rows: RowStore, private val auth: AuthService) {
    /** One call: the JSON arguments and the signed-in caller (null for the anon key). */
    class Call(val args: JsonObject, val caller: AuthService.Account?) {
        fun text(name: String): String? = RowFilter.text(args[name])?.trim()?.takeIf { it.isNotEmpty() }
        fun userId(): String = caller?.id ?: throw PostgrestError(401, "42501", "permission denied: not signed in")
    }

    private val functions = HashMap<String, (Call) -> JsonElement>()
    private val views = HashMap<String, (AuthService.Account?) -> List<JsonObject>>()
    internal val reports = ReportFunctions(rows, this)
    internal val trash = TrashFunctions(rows, this)


    init {
        // Newest published version for a platform: rows of app_versions (platform, latest_version, store_url).
        register("latest_app_version") { call ->
            val platform = call.text("p_platform")
            val latest = RowStore.sort(
                rows.rows("app_versions").filter { platform == null || RowFilter.text(it["platform"]) == platform },
                listOf(RowOrder("created_at", descending = true, nullsFirst = false)),
            ).take(1).map { row ->
                buildJsonObject {
                    put("latest_version", row["latest_version"] ?: JsonNull)
                    put("store_url", row["store_url"] ?: JsonNull)
                }
            }
            JsonArray(latest)
        }

        // The member-export choice a gym keeps, read back from gym_export_choices.
        register("save_export_choice") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            requireStaff(call, gym)
            rows.insert(
                "gym_export_choices",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("export", call.text("p_export") ?: "members")
                    put("columns", call.args["p_columns"] ?: JsonArray(emptyList()))
                    put("include", call.args["p_include"] ?: JsonNull)
                    put("updated_at", Instant.now().toString())
                }),
                onConflict = listOf("gym_id", "export"), ignoreDuplicates = false, columns = null, missingDefault = true,
            )
            JsonNull
        }

        // Body measurements: a member records their own, staff record anyone's in their gym.
        register("save_measurement") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            val member = call.text("p_user_id") ?: me
            if (member != me) requireStaff(call, gym)
            val values = call.args["p_values"] as? JsonObject ?: JsonObject(emptyMap())
            val row = buildJsonObject {
                put("gym_id", gym)
                put("user_id", member)
                put("measured_on", call.text("p_measured_on") ?: today())
                put("notes", call.args["p_notes"] ?: JsonNull)
                put("recorded_by", me)
                put("updated_at", Instant.now().toString())
            }
            val id = call.text("p_id")
            if (id == null) {
                rows.insert("body_measurements", listOf(JsonObject(row + values)), null, false, null, true)
            } else {
                val updated = rows.update("body_measurements", idInGym(id, gym), JsonObject(row + values))
                if (updated.isEmpty()) throw PostgrestError(404, "P0002", "measurement not found")
            }
            JsonNull
        }
        register("delete_measurement") { call ->
            val id = call.text("p_id") ?: throw PostgrestError(400, "22023", "p_id is required")
            val me = call.userId()
            val row = rows.select("body_measurements", listOf(RowFilter.Compare("id", "eq", id, false))).firstOrNull()
                ?: throw PostgrestError(404, "P0002", "measurement not found")
            if (RowFilter.text(row["user_id"]) != me) requireStaff(call, RowFilter.text(row["gym_id"]).orEmpty())
            rows.delete("body_measurements", listOf(RowFilter.Compare("id", "eq", id, false)))
            JsonNull
        }
        register("member_measurement_list") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            val member = call.text("p_user_id") ?: me
            val staff = isStaff(me, gym)
            if (member != me && !staff) throw PostgrestError(403, "42501", "permission denied")
            val list = rows.select(
                "body_measurements",
                listOf(RowFilter.Compare("gym_id", "eq", gym, false), RowFilter.Compare("user_id", "eq", member, false)),
            )
            buildJsonObject {
                put("user_id", member)
                put("name", displayName(member)?.let { JsonPrimitive(it) } ?: JsonNull)
                put("can_edit", member == me || staff)
                put("today", today())
                put("rows", JsonArray(RowStore.sort(list, listOf(RowOrder("measured_on", descending = true, nullsFirst = false)))))
            }
        }
        register("my_measurement_count") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            JsonPrimitive(
                rows.select(
                    "body_measurements",
                    listOf(RowFilter.Compare("gym_id", "eq", gym, false), RowFilter.Compare("user_id", "eq", me, false)),
                ).size,
            )
        }
        // Hosting starts with the gym's first payment; no payment can be taken here, so a gym
        // hosts only when its gyms row says so.
        register("gym_hosting_active") { call ->
            val gym = call.text("g") ?: throw PostgrestError(400, "22023", "g is required")
            val row = rows.select("gyms", listOf(RowFilter.Compare("id", "eq", gym, false))).firstOrNull()
            JsonPrimitive(RowFilter.text(row?.get("hosting_active")) == "true")
        }

        // A member's choice of gym email: null until they choose.
        register("my_gym_email") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            rows.select(
                "member_email_prefs",
                listOf(RowFilter.Compare("gym_id", "eq", gym, false), RowFilter.Compare("user_id", "eq", me, false)),
            ).firstOrNull()?.get("on") ?: JsonNull
        }
        register("set_my_gym_email") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            val me = call.userId()
            if (roleIn(me, gym) == null) throw PostgrestError(403, "42501", "not a member of this gym")
            val on = (call.args["p_on"] as? JsonPrimitive)?.content == "true"
            rows.insert(
                "member_email_prefs",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("user_id", me)
                    put("on", on)
                    put("updated_at", Instant.now().toString())
                }),
                listOf("gym_id", "user_id"), false, null, true,
            )
            JsonPrimitive(on)
        }

        // Analytics batches land in app_events, one row per event.
        register("log_app_events") { call ->
            val events = call.args["p_events"] as? JsonArray ?: throw PostgrestError(400, "22023", "p_events must be an array")
            val rowsIn = events.mapNotNull { it as? JsonObject }.map { e ->
                JsonObject(e + buildJsonObject { call.caller?.let { put("user_id", it.id) } })
            }
            rows.insert("app_events", rowsIn, null, false, null, true)
            JsonNull
        }

        // A shared workout is kept under a short code anyone with the link can open; codes are in
        // lower case, as the app reads a link's code.
        register("share_workout") { call ->
            val payload = call.args["p_payload"] as? JsonObject ?: throw PostgrestError(400, "22023", "p_payload must be an object")
            var code: String
            do {
                code = (1..CODE_LENGTH).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
            } while (rows.select("shared_workouts", listOf(RowFilter.Compare("code", "eq", code, false))).isNotEmpty())
            rows.insert(
                "shared_workouts",
                listOf(buildJsonObject {
                    put("code", code)
                    put("payload", payload)
                    put("created_by", call.caller?.id?.let { JsonPrimitive(it) } ?: JsonNull)
                }),
                null, false, null, true,
            )
            JsonPrimitive(code)
        }
        register("get_shared_workout") { call ->
            val code = call.text("p_code") ?: throw PostgrestError(400, "22023", "p_code is required")
            val row = rows.select("shared_workouts", listOf(RowFilter.Compare("code", "eq", code, false))).firstOrNull()
                ?: return@register JsonNull
            buildJsonObject {
                put("payload", row["payload"] ?: JsonNull)
                put("created_at", row["created_at"] ?: JsonNull)
            }
        }

        // Gym email: the owner keeps the sender details; no mail can be sent from here, so the
        // status is never ready.
        register("save_gym_email_details") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            if (roleIn(call.userId(), gym) != "owner") throw PostgrestError(403, "42501", "owner_only")
            rows.insert(
                "gym_email_settings",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("mailing_address", call.args["p_mailing_address"] ?: JsonNull)
                    put("reply_to", call.args["p_reply_to"] ?: JsonNull)
                }),
                listOf("gym_id"), false, null, true,
            )
            JsonNull
        }
        register("gym_email_status") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            requireStaff(call, gym)
            val settings = rows.select("gym_email_settings", listOf(RowFilter.Compare("gym_id", "eq", gym, false))).firstOrNull()
            val members = rows.select("gym_members", listOf(RowFilter.Compare("gym_id", "eq", gym, false), RowFilter.Compare("status", "eq", "active", false)))
                .mapNotNull { RowFilter.text(it["user_id"]) }.toSet()
            val choices = rows.select("member_email_prefs", listOf(RowFilter.Compare("gym_id", "eq", gym, false)))
                .filter { RowFilter.text(it["user_id"]) in members }
            buildJsonObject {
                put("enabled", settings != null)
                put("ready", false)
                put("why", "Email can't be sent from this server.")
                put("mailing_address", settings?.get("mailing_address") ?: JsonNull)
                put("reply_to", settings?.get("reply_to") ?: JsonNull)
                put("daily_cap", 0)
                put("sent_today", 0)
                put("left_today", 0)
                put("recipients", choices.count { RowFilter.text(it["on"]) == "true" })
                put("unsubscribed", choices.count { RowFilter.text(it["on"]) == "false" })
            }
        }

        ShiftFunctions(rows, this).registerAll()
        CheckInFunctions(rows, this).registerAll()
        ScheduleFunctions(rows, this).registerAll()
        DeskFunctions(rows, this).registerAll()
        ChatFunctions(rows, this).registerAll()
        PrivacyFunctions(rows, this).registerAll()
        GymFunctions(rows, this).registerAll()
        LeaderboardFunctions(rows, this).registerAll()
        GymJoinFunctions(rows, this).registerAll()
        reports.registerAll()
        trash.registerAll()
        AppointmentFunctions(rows, this).registerAll()
        BillingFunctions(rows, this).registerAll()
        PlanFunctions(rows, this).registerAll()
        SocialSpaceFunctions(rows, this).registerAll()
        ChallengeFunctions(rows, this).registerAll()
        ModerationFunctions(rows, this).registerAll()
        ScoreBoardFunctions(rows, this).registerAll()
        CalloutFunctions(rows, this).registerAll()
        TvFunctions(rows, this).registerAll()
    }

    /** A read-only view: its rows are worked out for each caller from the stored tables. */
    fun view(name: String, body: (AuthService.Account?) -> List<JsonObject>) {
        views[name] = body
    }

    /** The rows of view [name] as [caller] sees them, or null when [name] is no view. */
    fun viewRows(name: String, caller: AuthService.Account?): List<JsonObject>? = views[name]?.invoke(caller)

    fun register(name: String, body: (Call) -> JsonElement) {
        functions[name] = body
    }

    fun find(name: String): ((Call) -> JsonElement)? = functions[name]

    fun call(name: String, args: JsonObject, caller: AuthService.Account?): JsonElement {
        val fn = functions[name] ?: throw PostgrestError(
            404, "PGRST202",
            "Could not find the function public.$name(${args.keys.sorted().joinToString(", ")}) in the schema cache",
        )
        return fn(Call(args, caller))
    }

    private fun idInGym(id: String, gym: String) =
        listOf(RowFilter.Compare("id", "eq", id, false), RowFilter.Compare("gym_id", "eq", gym, false))

    /** The caller's role in a gym from an active gym_members row, or null when not a member. */
    internal fun roleIn(userId: String, gym: String): String? =
        rows.select(
            "gym_members",
            listOf(
                RowFilter.Compare("gym_id", "eq", gym, false),
                RowFilter.Compare("user_id", "eq", userId, false),
                RowFilter.Compare("status", "eq", "active", false),
            ),
        ).firstNotNullOfOrNull { RowFilter.text(it["role"]) }

    /** Staff of a gym: an active gym_members row whose role is anything but member. */
    private fun isStaff(userId: String, gym: String): Boolean = roleIn(userId, gym).let { it != null && it != "member" }

    private fun requireStaff(call: Call, gym: String) {
        requireStaffOf(call, gym)
    }

    /** The signed-in caller's id, when they are staff of [gym]; refused otherwise. */
    internal fun requireStaffOf(call: Call, gym: String): String {
        val me = call.userId()
        if (!isStaff(me, gym)) throw PostgrestError(403, "42501", "permission denied: staff only")
        return me
    }

    /** "First Last" from the user's profile, else their sign-in email. */
    internal fun nameOf(userId: String): String? = displayName(userId)

    private fun displayName(userId: String): String? {
        val profile = rows.select("profiles", listOf(RowFilter.Compare("user_id", "eq", userId, false))).firstOrNull()
            ?: rows.select("profiles", listOf(RowFilter.Compare("id", "eq", userId, false))).firstOrNull()
        val name = listOfNotNull(RowFilter.text(profile?.get("first_name")), RowFilter.text(profile?.get("last_name")))
            .joinToString(" ").trim()
        return name.ifEmpty { null } ?: auth.account(userId)?.email
    }

    private val random = java.security.SecureRandom()

    private fun today(): String = LocalDate.now(ZoneOffset.UTC).toString()

    companion object {
        private const val CODE_LENGTH = 8
        private const val CODE_CHARS = "abcdefghjkmnpqrstuvwxyz23456789"
    }
}
