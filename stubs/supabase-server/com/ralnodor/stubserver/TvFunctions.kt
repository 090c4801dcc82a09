// Stand-in database functions for the gym's TV boards: pairing a TV by the code it shows,
// renaming, holding, laying out and removing it, the staff's list of screens, and the board a TV
// shows (the day's workouts with their whiteboards, and the open call-outs and live challenges),
// over tv_pair_codes (the codes TVs waiting to pair show), gym_tv_screens, gyms, gym_groups,
// published_workouts, callouts and challenges.
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class TvFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    /** A paired screen, after the caller is found to be staff of its gym. */
    private fun screen(call: RpcFunctions.Call): JsonObject {
        val id = call.text("p_id")?.lowercase() ?: throw PostgrestError(400, "22023", "p_id is required")
        val tv = rows.select("gym_tv_screens", listOf(eq("id", id))).firstOrNull()
            ?: throw PostgrestError(404, "P0002", "tv_not_found")
        fns.requireStaffOf(call, text(tv, "gym_id").orEmpty())
        return tv
    }

    private fun change(tv: JsonObject, changes: JsonObject): JsonObject =
        rows.update("gym_tv_screens", listOf(eq("id", text(tv, "id")!!)), changes).single()

    private fun layoutOf(tv: JsonObject): JsonElement = tv["layout"] ?: JsonNull

    private fun group(id: String?): JsonObject? = id?.let { rows.select("gym_groups", listOf(eq("id", it))).firstOrNull() }

    fun registerAll() {
        // Staff pair the TV showing p_code with their gym, for the whole gym or one group; the
        // code is used up.
        fns.register("tv_pair") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            fns.requireStaffOf(call, gym)
            val code = call.text("p_code")?.uppercase() ?: throw PostgrestError(400, "22023", "p_code is required")
            val group = call.text("p_group")?.lowercase()
            if (group != null && text(group(group), "gym_id") != gym) throw PostgrestError(404, "P0002", "group_not_found")
            val waiting = rows.delete("tv_pair_codes", listOf(eq("code", code))).firstOrNull()
                ?: throw PostgrestError(400, "P0001", "invalid_code")
            val tv = rows.insert(
                "gym_tv_screens",
                listOf(buildJsonObject {
                    waiting["device_id"]?.let { put("device_id", it) }
                    put("gym_id", gym)
                    put("group_id", group?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("name", call.text("p_name")?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("paired_at", Instant.now().toString())
                    put("show_challenges", group != null)
                    put("hold", JsonNull)
                }),
                null, false, null, true,
            ).single()
            tv["id"] ?: JsonNull
        }
        fns.register("tv_rename") { call ->
            change(screen(call), buildJsonObject { put("name", call.text("p_name")?.let { JsonPrimitive(it) } ?: JsonNull) })
            JsonNull
        }
        fns.register("tv_unpair") { call ->
            val tv = screen(call)
            rows.delete("gym_tv_screens", listOf(eq("id", text(tv, "id")!!)))
            JsonNull
        }
        // Holds the TV on one screen; a null hold lets it cycle again.
        fns.register("set_tv_hold") { call ->
            val tv = screen(call)
            change(tv, buildJsonObject { put("hold", call.text("p_hold")?.let { JsonPrimitive(it) } ?: JsonNull) })
            JsonNull
        }
        // Keeps the screen's layout and answers it as saved.
        fns.register("set_tv_layout") { call ->
            val tv = screen(call)
            val layout = buildJsonObject {
                put("order", call.args["p_order"] as? JsonArray ?: JsonArray(emptyList()))
                put("hidden", call.args["p_hidden"] as? JsonArray ?: JsonArray(emptyList()))
                put("workout_style", call.text("p_style") ?: "color")
                put("figures", (call.args["p_figures"] as? JsonPrimitive)?.content != "false")
            }
            layoutOf(change(tv, buildJsonObject { put("layout", layout) }))
        }
        fns.register("gym_tv_screens_list") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            fns.requireStaffOf(call, gym)
            JsonArray(rows.select("gym_tv_screens", listOf(eq("gym_id", gym))).sortedBy { text(it, "paired_at") }.map { tv ->
                val groupId = text(tv, "group_id")
                val g = group(groupId)
                buildJsonObject {
                    put("id", tv["id"]!!)
                    put("name", tv["name"] ?: JsonNull)
                    put("group_id", groupId?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("group_name", if (groupId == null) "Everyone" else text(g, "name") ?: "")
                    put("group_gone", groupId != null && g == null)
                    put("paired_at", tv["paired_at"] ?: JsonNull)
                    put("last_seen_at", tv["last_seen_at"] ?: JsonNull)
                    put("show_challenges", text(tv, "show_challenges") == "true")
                    tv["layout"]?.let { put("layout", it) }
                    put("hold", tv["hold"] ?: JsonNull)
                }
            })
        }
        // The board for the gym (or one group) on p_day: its published workouts with their
        // whiteboards and, when asked, the open call-outs and live challenges; locked when the
        // group is gone.
        fns.register("staff_tv_board") { call ->
            val gym = call.text("p_gym")?.lowercase() ?: throw PostgrestError(400, "22023", "p_gym is required")
            fns.requireStaffOf(call, gym)
            val group = call.text("p_group")?.lowercase()
            val day = call.text("p_day") ?: throw PostgrestError(400, "22023", "p_day is required")
            // A group board whose group is gone (or of another gym) is locked.
            if (group != null && text(group(group), "gym_id") != gym) return@register buildJsonObject { put("state", "locked") }
            // A group's workouts name it among their audience's ids, or by its name among the groups sent to.
            val groupName = group?.let { text(group(it), "name") }
            val workouts = rows.select("published_workouts", listOf(eq("gym_id", gym), eq("scheduled_for", day)))
                .filter { w ->
                    group == null || (w["audience_group_ids"] as? JsonArray)?.any { RowFilter.text(it)?.lowercase() == group } == true ||
                        (w["sent_to_groups"] as? JsonArray)?.any { RowFilter.text(it) == groupName } ?: true
                }
                .sortedBy { text(it, "created_at") }
                .map { w ->
                    buildJsonObject {
                        put("id", w["id"]!!)
                        put("title", w["title"] ?: JsonPrimitive(""))
                        put("notes", w["notes"] ?: JsonNull)
                        put("payload", w["payload"] ?: JsonNull)
                        put("scores", fns.call("workout_whiteboard", buildJsonObject { put("p_workout", text(w, "id")) }, call.caller))
                    }
                }
            val challenges = if ((call.args["p_challenges"] as? JsonPrimitive)?.content != "true") JsonNull else buildJsonObject {
                put("callouts", JsonArray(
                    rows.select("callouts", listOf(eq("gym_id", gym)))
                        .filter { text(it, "group_id") == group && text(it, "status") in setOf("open", "accepted") }
                        .map { c ->
                            buildJsonObject {
                                put("id", c["id"]!!)
                                put("caller", fns.nameOf(text(c, "caller_id").orEmpty()) ?: "")
                                put("target", fns.nameOf(text(c, "target_id").orEmpty()) ?: "")
                                put("title", c["title"] ?: JsonPrimitive(""))
                                put("mark", c["mark"] ?: JsonPrimitive(""))
                                put("answer", c["answer"] ?: JsonNull)
                                put("status", c["status"]!!)
                                put("created_at", c["created_at"] ?: JsonNull)
                                put("expires_at", c["expires_at"] ?: JsonNull)
                            }
                        },
                ))
                put("challenges", JsonArray(
                    rows.select("challenges", listOf(eq("gym_id", gym)))
                        .filter { text(it, "group_id") == group && text(it, "status") == "active" }
                        .map { c ->
                            buildJsonObject {
                                put("id", c["id"]!!)
                                put("title", c["title"] ?: JsonPrimitive(""))
                                put("details", c["details"] ?: JsonNull)
                                put("ends_on", c["ends_on"] ?: JsonPrimitive(""))
                                put("members", rows.select("challenge_members", listOf(eq("challenge_id", text(c, "id")!!))).size)
                            }
                        },
                ))
            }
            buildJsonObject {
                put("state", "ok")
                put("gym_name", rows.select("gyms", listOf(eq("id", gym))).firstOrNull()?.get("name") ?: JsonNull)
                put("group_name", if (group == null) JsonNull else group(group)?.get("name") ?: JsonNull)
                put("workouts", JsonArray(workouts))
                put("challenges", challenges)
            }
        }
    }
}
