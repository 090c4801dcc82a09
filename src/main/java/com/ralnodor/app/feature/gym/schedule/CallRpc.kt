package com.ralnodor.app.feature.gym.schedule

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/** Calls a database function with named args and returns the raw response body. */
internal suspend fun rpc(name: String, args: JsonObject): String =
    withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO so the network round trip never blocks the caller's thread; the
        // body is returned unparsed.
        Backend.client.postgrest.rpc(function = name, parameters = args).data
    }
