// Stand-in database functions for a workout's whiteboard (everyone's block scores) and the hearts
// ("bumps") members give a score, over workout_block_scores, score_bumps and gym_members. A score's
// ref is its athlete's id: one heart per person per workout.
package com.ralnodor.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ScoreBoardFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    private fun memberships(user: String) =
        rows.select("gym_members", listOf(eq("user_id", user), eq("status", "active")))

    /** The caller's own scores, and those of people who share an active gym and share scores. */
    private fun visible(workout: String, me: String): List<JsonObject> {
        val myGyms = memberships(me).mapNotNull { text(it, "gym_id") }.toSet()
        return rows.select("workout_block_scores", listOf(eq("workout_id", workout))).filter { s ->
            val user = text(s, "user_id").orEmpty()
            user == me || memberships(user).any { text(it, "gym_id") in myGyms && text(it, "share_scores") != "false" }
        }
    }

    private fun bumps(workout: String, ref: String) = rows.select("score_bumps", listOf(eq("workout_id", workout), eq("ref", ref)))

    private fun bump(workout: String, ref: String, me: String) {
        rows.insert("score_bumps", listOf(buildJsonObject { put("workout_id", workout); put("ref", ref); put("user_id", me) }),
            listOf("workout_id", "ref", "user_id"), true, null, true)
    }

    fun registerAll() {
        fns.register("workout_whiteboard") { call ->
            val workout = call.text("p_workout")?.lowercase() ?: throw PostgrestError(400, "22023", "p_workout is required")
            val me = call.userId()
            JsonArray(visible(workout, me).sortedBy { text(it, "logged_at") }.map { s ->
                val user = text(s, "user_id").orEmpty()
                val hearts = bumps(workout, user)
                buildJsonObject {
                    put("block_id", text(s, "block_id"))
                    put("name", fns.nameOf(user) ?: "")
                    put("kind", text(s, "kind"))
                    put("primary_value", text(s, "primary_value")?.toDoubleOrNull() ?: 0.0)
                    put("extra", text(s, "extra")?.toIntOrNull())
                    put("load_unit", text(s, "load_unit"))
                    put("scaled", text(s, "scaled") == "true")
                    put("logged_at", text(s, "logged_at"))
                    put("is_me", user == me)
                    put("ref", user)
                    put("bumps", hearts.size)
                    put("bumped", hearts.any { text(it, "user_id") == me })
                }
            })
        }
        // Gives or takes back the caller's heart on a score they can see (never their own).
        fns.register("toggle_score_bump") { call ->
            val workout = call.text("p_workout")?.lowercase() ?: throw PostgrestError(400, "22023", "p_workout is required")
            val ref = call.text("p_ref") ?: throw PostgrestError(400, "22023", "p_ref is required")
            val me = call.userId()
            if (ref == me) throw PostgrestError(400, "P0001", "own_score")
            if (visible(workout, me).none { text(it, "user_id") == ref }) throw PostgrestError(404, "P0002", "score_not_found")
            val mine = listOf(eq("workout_id", workout), eq("ref", ref), eq("user_id", me))
            if (rows.delete("score_bumps", mine).isEmpty()) bump(workout, ref, me)
            val hearts = bumps(workout, ref)
            JsonArray(listOf(buildJsonObject {
                put("bumps", hearts.size)
                put("bumped", hearts.any { text(it, "user_id") == me })
            }))
        }
        // A heart on every other visible score of the workout.
        fns.register("bump_all_scores") { call ->
            val workout = call.text("p_workout")?.lowercase() ?: throw PostgrestError(400, "22023", "p_workout is required")
            val me = call.userId()
            visible(workout, me).mapNotNull { text(it, "user_id") }.filter { it != me }.toSet().forEach { bump(workout, it, me) }
            JsonNull
        }
    }
}
