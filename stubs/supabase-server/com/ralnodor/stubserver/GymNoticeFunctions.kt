// Stand-in for the `gym-notify` edge function: a gym's staff notify its members of an announcement.
// No push service can be had here, so each notification is kept in memory with the members it went
// to (`server.notices.sent`), as sign-in mails are kept; the announcement it tells of is stamped
// `notified_at`, which the owner's list reads.
package com.ralnodor.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GymNoticeFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    /** One notification: what it said, of which announcement, and to whom (lowercased user ids). */
    data class Notice(val gymId: String, val title: String?, val body: String?, val announcementId: String?, val userIds: List<String>)

    val sent: MutableList<Notice> = java.util.Collections.synchronizedList(ArrayList())

    /** Notifies the body's memberIds, or every active member of gymId when there are none given; staff only. */
    fun send(call: RpcFunctions.Call): JsonObject {
        val gym = call.text("gymId") ?: throw PostgrestError(400, "22023", "gymId is required")
        fns.requireStaffOf(call, gym)
        val ids = (call.args["memberIds"] as? JsonArray)?.mapNotNull { RowFilter.text(it)?.lowercase() }
            ?: rows.select("gym_members", listOf(RowFilter.Compare("gym_id", "eq", gym, false), RowFilter.Compare("status", "eq", "active", false)))
                .mapNotNull { RowFilter.text(it["user_id"])?.lowercase() }
        sent += Notice(gym, call.text("title"), call.text("body"), call.text("announcementId"), ids)
        call.text("announcementId")?.let { id ->
            rows.update("gym_announcements", listOf(RowFilter.Compare("id", "eq", id, false), RowFilter.Compare("gym_id", "eq", gym, false)),
                buildJsonObject { put("notified_at", java.time.Instant.now().toString()) })
        }
        return buildJsonObject { put("sent", ids.size) }
    }
}
