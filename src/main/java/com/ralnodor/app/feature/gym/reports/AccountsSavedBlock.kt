/*
 * Calls the accounting_accounts Postgres function through the shared Supabase client, passing the
 * gym id as p_gym_id. It then decodes the response body with the gym's shared Json configuration
 * into a map from string keys to SavedAccount.
 */
package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Fetches the gym's saved accounts through the `accounting_accounts` RPC. */
internal class AccountsSavedBlock(private val gymId: String) {
    suspend operator fun invoke(scope: CoroutineScope): Map<String, SavedAccount> {
        val json = GymSerialization.json
        val resp = Backend.client.postgrest.rpc(
            "accounting_accounts",
            buildJsonObject { put("p_gym_id", gymId) },
        )
        // If the response body is not a JSON object of that shape, decoding throws a
        // SerializationException to the caller.
        return json.decodeFromString(
            MapSerializer(String.serializer(), SavedAccount.serializer()),
            resp.data,
        )
    }
}
