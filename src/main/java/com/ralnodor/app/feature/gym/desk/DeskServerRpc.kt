package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.JsonObject

/**
 * Calls a database RPC and returns the raw result data.
 */
internal suspend fun rpcCall(name: String, args: JsonObject): String =
    Backend.client.postgrest.rpc(name, args).data
