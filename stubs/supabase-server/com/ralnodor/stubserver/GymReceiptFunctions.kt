// Stand-in for the `gym-receipt` edge function: the desk emails a sale's receipt. No mail service can
// be had here, so each receipt mail is kept in memory with the address it went to
// (`server.receipts.mailed`), as sign-in mails are kept, and the sale records the address.
package com.ralnodor.stubserver

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GymReceiptFunctions(private val rows: RowStore, private val fns: RpcFunctions) {
    /** One receipt mail: which sale, to which address. */
    data class Mail(val saleId: String, val email: String)

    val mailed: MutableList<Mail> = java.util.Collections.synchronizedList(ArrayList())

    /** Mails the body's saleId to its email; the sale's gym's staff only. */
    fun send(call: RpcFunctions.Call): kotlinx.serialization.json.JsonObject {
        val id = call.text("saleId") ?: throw PostgrestError(400, "22023", "saleId is required")
        val byId = listOf(RowFilter.Compare("id", "eq", id, false))
        val sale = rows.select("desk_sales", byId).firstOrNull() ?: throw PostgrestError(404, "P0002", "sale_not_found")
        fns.requireStaffOf(call, RowFilter.text(sale["gym_id"]).orEmpty())
        val email = call.text("email") ?: throw PostgrestError(400, "22023", "email is required")
        mailed += Mail(id, email)
        rows.update("desk_sales", byId, buildJsonObject { put("emailed_to", email) })
        return buildJsonObject { put("sent", true) }
    }
}
