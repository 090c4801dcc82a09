// Stand-in for the server-side trash: PR results, sessions and session plans deleted through the
// table routes are kept for 30 days in recently_deleted (one batch per delete call, with the rows
// as they were), listed by my_recently_deleted, put back by restore_recently_deleted and dropped
// for good by forget_recently_deleted.
package com.ralnodor.stubserver

import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class TrashFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    private fun text(row: JsonObject?, column: String) = RowFilter.text(row?.get(column))

    /** Keeps the rows one delete took from [table], when it is a table the trash covers. */
    fun keep(table: String, gone: List<JsonObject>, caller: AuthService.Account?) {
        val kind = KINDS[table] ?: return
        gone.groupBy { text(it, "athlete_id") }.forEach { (athlete, list) ->
            if (athlete == null) return@forEach
            val now = Instant.now()
            rows.insert(
                "recently_deleted",
                listOf(buildJsonObject {
                    put("user_id", athlete)
                    put("deleted_by", caller?.id)
                    put("deleted_at", now.toString())
                    put("expires_at", now.plus(KEEP_FOR).toString())
                    put("rows", JsonArray(list.map { row -> buildJsonObject { put("kind", kind); put("table", table); put("row", row) } }))
                }),
                null, false, null, true,
            )
        }
    }

    /** The caller's batch [call]'s p_id names, while it has not expired. */
    private fun batch(call: RpcFunctions.Call): JsonObject {
        val id = call.text("p_id") ?: throw PostgrestError(400, "22023", "p_id is required")
        val me = call.userId()
        return rows.select("recently_deleted", listOf(eq("id", id), eq("user_id", me)))
            .firstOrNull { Instant.parse(text(it, "expires_at")).isAfter(Instant.now()) }
            ?: throw PostgrestError(404, "P0002", "This item is no longer in Recently deleted.")
    }

    private fun kept(b: JsonObject): List<JsonObject> = (b["rows"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

    fun registerAll() {
        fns.register("my_recently_deleted") { call ->
            val me = call.userId()
            val now = Instant.now()
            val live = rows.select("recently_deleted", listOf(eq("user_id", me)))
                .filter { Instant.parse(text(it, "expires_at")).isAfter(now) }
                .sortedByDescending { Instant.parse(text(it, "deleted_at")) }
            JsonArray(live.map { b ->
                val by = text(b, "deleted_by")
                buildJsonObject {
                    put("id", text(b, "id"))
                    put("deleted_at", text(b, "deleted_at"))
                    put("expires_at", text(b, "expires_at"))
                    put("deleted_by_me", by == null || by == me)
                    put("deleted_by_name", by?.takeIf { it != me }?.let { fns.nameOf(it) })
                    put("rows", JsonArray(kept(b).map { k ->
                        val row = k["row"] as? JsonObject ?: JsonObject(emptyMap())
                        val athlete = text(row, "athlete_id").orEmpty()
                        buildJsonObject {
                            put("kind", text(k, "kind"))
                            put("row_id", text(row, "id"))
                            put("athlete_id", athlete)
                            put("athlete_name", fns.nameOf(athlete))
                            put("title", text(row, "label") ?: text(row, "name") ?: text(row, "metric"))
                            put("recorded_on", text(row, "recorded_on"))
                            (row["items"] as? JsonArray)?.let { put("results", it.size) }
                            (row["steps"] as? JsonArray)?.let { put("steps", it.size) }
                        }
                    }))
                }
            })
        }
        // Puts every row of the batch back in its table (a row with the same id is replaced).
        fns.register("restore_recently_deleted") { call ->
            val b = batch(call)
            kept(b).groupBy { text(it, "table").orEmpty() }.forEach { (table, list) ->
                rows.insert(table, list.mapNotNull { it["row"] as? JsonObject }, listOf("id"), false, null, true)
            }
            rows.delete("recently_deleted", listOf(eq("id", text(b, "id")!!)))
            JsonNull
        }
        fns.register("forget_recently_deleted") { call ->
            val b = batch(call)
            rows.delete("recently_deleted", listOf(eq("id", text(b, "id")!!)))
            JsonNull
        }
    }

    companion object {
        private val KEEP_FOR: Duration = Duration.ofDays(30)
        private val KINDS = mapOf(
            "performance_entries" to "result",
            "performance_sessions" to "session",
            "performance_session_plans" to "session_plan",
        )
    }
}
