// Stand-in views and database functions for a gym's own rows: the caller's gyms, gym branding and
// published waiver documents, over gyms, gym_members, gym_brands and gym_waiver_documents.
package com.ralnodor.stubserver

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class GymFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    private fun eq(column: String, value: String) = RowFilter.Compare(column, "eq", value, false)

    /** Gym ids where [userId] has an active gym_members row. */
    private fun myGymIds(userId: String?): Set<String> =
        if (userId == null) emptySet()
        else rows.select("gym_members", listOf(eq("user_id", userId), eq("status", "active")))
            .mapNotNull { RowFilter.text(it["gym_id"])?.lowercase() }.toSet()

    private fun gym(id: String): JsonObject? = rows.select("gyms", listOf(eq("id", id))).firstOrNull()

    private fun hostingActive(id: String) = RowFilter.text(gym(id)?.get("hosting_active")) == "true"

    private fun brand(gym: String): JsonObject? = rows.select("gym_brands", listOf(eq("gym_id", gym))).firstOrNull()

    private fun requireOwner(call: RpcFunctions.Call, gym: String): String {
        val me = call.userId()
        if (fns.roleIn(me, gym) != "owner") throw PostgrestError(403, "42501", "owner_only")
        return me
    }

    fun registerAll() {
        // my_gyms: the gyms rows of the caller's active memberships.
        fns.view("my_gyms") { caller ->
            val mine = myGymIds(caller?.id)
            rows.rows("gyms").filter { RowFilter.text(it["id"])?.lowercase() in mine }
        }
        // gym_memberships: the membership roster, as kept in gym_members.
        fns.view("gym_memberships") { _ -> rows.rows("gym_members") }
        // my_gym_brands: the brands of the caller's gyms that are live (hosting on).
        fns.view("my_gym_brands") { caller ->
            val mine = myGymIds(caller?.id)
            rows.rows("gym_brands").filter { b ->
                val id = RowFilter.text(b["gym_id"])?.lowercase()
                id in mine && hostingActive(id!!)
            }
        }

        fns.register("gym_brand_editor") { call ->
            val gym = call.text("p_gym") ?: throw PostgrestError(400, "22023", "p_gym is required")
            fns.requireStaffOf(call, gym)
            val g = gym(gym) ?: return@register JsonArray(emptyList())
            val b = brand(gym)
            val hosting = hostingActive(gym)
            JsonArray(listOf(buildJsonObject {
                put("gym_name", g["name"] ?: JsonPrimitive(""))
                b?.get("color")?.let { put("color", it) }
                b?.get("use_color")?.let { put("use_color", it) }
                put("app_name", b?.get("app_name") ?: JsonNull)
                put("logo_path", b?.get("logo_path") ?: JsonNull)
                b?.get("icon")?.let { put("icon", it) }
                put("welcome", b?.get("welcome") ?: JsonNull)
                put("saved", b != null)
                put("is_live", b != null && hosting)
                put("hosting_active", hosting)
                put("source", g["hosting_source"] ?: JsonNull)
                put("status", g["hosting_status"] ?: JsonNull)
                put("current_period_end", g["hosting_period_end"] ?: JsonNull)
            }))
        }
        fns.register("save_gym_brand") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            requireOwner(call, gym)
            upsertBrand(gym, buildJsonObject {
                put("color", call.args["p_color"] ?: JsonNull)
                put("app_name", call.args["p_app_name"] ?: JsonNull)
                put("icon", call.args["p_icon"] ?: JsonNull)
                put("welcome", call.args["p_welcome"] ?: JsonNull)
                put("use_color", call.args["p_use_color"] ?: JsonPrimitive(true))
            })
        }
        fns.register("set_gym_brand_logo") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            requireOwner(call, gym)
            upsertBrand(gym, buildJsonObject { put("logo_path", call.args["p_path"] ?: JsonNull) })
        }
        registerWaiverDocuments()
    }

    /** Agreements a gym publishes for its members to sign: rows of gym_waiver_documents. */
    private fun registerWaiverDocuments() {
        fns.register("publish_waiver_document") { call ->
            val gym = call.text("p_gym_id") ?: throw PostgrestError(400, "22023", "p_gym_id is required")
            requireOwner(call, gym)
            val title = call.text("p_title") ?: throw PostgrestError(400, "22023", "p_title is required")
            val existing = rows.select("gym_waiver_documents", listOf(eq("gym_id", gym)))
            val row = rows.insert(
                "gym_waiver_documents",
                listOf(buildJsonObject {
                    put("gym_id", gym)
                    put("title", title)
                    put("version", call.args["p_version"] ?: JsonNull)
                    put("body", call.args["p_body"] ?: JsonNull)
                    put("needs_initials", false)
                    put("sort_order", (existing.maxOfOrNull { RowFilter.text(it["sort_order"])?.toIntOrNull() ?: 0 } ?: 0) + 1)
                    for (key in listOf("source_pdf_path", "source_pdf_hash", "signature_page", "signature_rect",
                        "requires_guardian", "guardian_signature_page", "guardian_signature_rect")) {
                        put(key, call.args["p_$key"] ?: JsonNull)
                    }
                    put("is_active", true)
                }),
                null, false, null, true,
            ).single()
            row["id"]!!
        }
        fns.register("set_waiver_document_active") { call ->
            val doc = waiverDocument(call)
            requireOwner(call, RowFilter.text(doc["gym_id"]).orEmpty())
            val active = (call.args["p_is_active"] as? JsonPrimitive)?.content == "true"
            rows.update("gym_waiver_documents", listOf(eq("id", RowFilter.text(doc["id"])!!)), buildJsonObject { put("is_active", active) })
            JsonNull
        }
        // Answers the removed document's stored PDF path, so the caller can delete the file too.
        fns.register("delete_waiver_document") { call ->
            val doc = waiverDocument(call)
            requireOwner(call, RowFilter.text(doc["gym_id"]).orEmpty())
            rows.delete("gym_waiver_documents", listOf(eq("id", RowFilter.text(doc["id"])!!)))
            doc["source_pdf_path"] ?: JsonNull
        }
    }

    private fun waiverDocument(call: RpcFunctions.Call): JsonObject {
        val id = call.text("p_document_id") ?: throw PostgrestError(400, "22023", "p_document_id is required")
        return rows.select("gym_waiver_documents", listOf(eq("id", id))).firstOrNull()
            ?: throw PostgrestError(404, "P0002", "document_not_found")
    }

    private fun upsertBrand(gym: String, changes: JsonObject): JsonElement {
        val row = buildJsonObject {
            put("gym_id", gym)
            put("updated_at", Instant.now().toString())
        }
        // A first save starts from the defaults the editor shows.
        val defaults = if (brand(gym) == null) buildJsonObject {
            put("color", "#D4FF52")
            put("use_color", false)
            put("app_name", gym(gym)?.get("name") ?: JsonNull)
            put("icon", "lime")
        } else JsonObject(emptyMap())
        rows.insert("gym_brands", listOf(JsonObject(defaults + changes + row)),
            listOf("gym_id"), false, null, true)
        return JsonNull
    }
}
