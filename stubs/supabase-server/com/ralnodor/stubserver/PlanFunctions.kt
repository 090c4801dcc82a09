// Stand-in database functions for the coach plan catalog and coaches' applications to sell a
// plan, over coach_plans (slug, version, sale_state, sendable, price_cents, snapshot, is_test)
// and plan_applications.
package com.ralnodor.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class PlanFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    fun registerAll() {
        // Every listed plan; the snapshot is left out where p_have already holds that version.
        fns.register("plan_catalog") { call ->
            val have = call.args["p_have"] as? JsonObject ?: JsonObject(emptyMap())
            val includeTest = (call.args["p_include_test"] as? JsonPrimitive)?.content == "true"
            val listed = rows.rows("coach_plans")
                .filter { includeTest || RowFilter.text(it["is_test"]) != "true" }
                .filter { RowFilter.text(it["sale_state"]) != "hidden" }
                .sortedBy { RowFilter.text(it["slug"]) }
            JsonArray(listed.map { plan ->
                val slug = RowFilter.text(plan["slug"]).orEmpty()
                val version = RowFilter.text(plan["version"])?.toIntOrNull() ?: 1
                buildJsonObject {
                    put("slug", slug)
                    put("version", version)
                    put("sale_state", RowFilter.text(plan["sale_state"]) ?: "free")
                    put("sendable", RowFilter.text(plan["sendable"]) == "true")
                    put("price_cents", RowFilter.text(plan["price_cents"])?.toIntOrNull() ?: 0)
                    put("snapshot", if (RowFilter.text(have[slug])?.toIntOrNull() == version) JsonNull else plan["snapshot"] ?: JsonNull)
                }
            })
        }
        // A coach's answers to the sell-a-plan form, kept for review.
        fns.register("submit_plan_application") { call ->
            val answers = call.args["p_answers"] as? JsonObject ?: throw PostgrestError(400, "22023", "p_answers must be an object")
            rows.insert(
                "plan_applications",
                listOf(buildJsonObject {
                    put("answers", answers)
                    put("source", call.text("p_source"))
                    put("user_id", call.caller?.id)
                    put("status", "new")
                }),
                null, false, null, true,
            )
            JsonPrimitive(true)
        }
    }
}
