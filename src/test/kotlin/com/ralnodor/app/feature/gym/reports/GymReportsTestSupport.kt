package com.ralnodor.app.feature.gym.reports

import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import kotlinx.serialization.json.JsonObject

/** Runs [block] in the app's main scope, turning the main looper until it is done. */
fun <T> onMainGym(block: suspend () -> T): T = onMain(block)

/** Signs a fresh account in and makes it [role] of a fresh gym in UTC; returns the gym id. */
fun freshGymWithSignedInStaff(role: String = "owner"): String =
    seedGym(signInFreshUser("gym"), role, "name" to "Box", "time_zone" to "UTC", "currency" to "cad")

/** Stores one row in the stand-in server's [table]; values are strings, numbers, booleans or null. */
fun seed(table: String, row: Map<String, Any?>) {
    val obj = JsonObject(row.mapValues { (_, v) ->
        when (v) {
            null -> kotlinx.serialization.json.JsonNull
            is Number -> kotlinx.serialization.json.JsonPrimitive(v)
            is Boolean -> kotlinx.serialization.json.JsonPrimitive(v)
            else -> kotlinx.serialization.json.JsonPrimitive(v.toString())
        }
    })
    SharedStubServer.server.rows.insert(table, listOf(obj), null, false, null, true)
}
