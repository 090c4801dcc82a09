package com.ralnodor.app.feature.gym.collections

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.JsonObject

/**
 * PostgREST RPC transport. Calls the database function [name] with [args] and
 * returns the raw response body.
 */
internal suspend fun rpc(name: String, args: JsonObject): String =
    Backend.client.postgrest.rpc(name, args).data
