package com.ralnodor.app.backend

import android.content.Context
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import kotlinx.serialization.json.Json

/** Process-wide handles. */
object Backend {
    var appContext: Context? = null

    /**
     * Fields beyond those declared in the decoded classes are skipped, so extra server columns
     * don't fail decoding.
     */
    val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * Built on first use and shared afterwards; client.auth and client.postgrest rely on the
     * plugins installed here.
     */
    val client: SupabaseClient by lazy {
        // The settings ralnodor.supabase.url / ralnodor.supabase.key point a run at another server
        // (the stand-in on this machine); without them the built-in project is used.
        createSupabaseClient(
            System.getProperty("ralnodor.supabase.url") ?: SUPABASE_URL,
            System.getProperty("ralnodor.supabase.key") ?: SUPABASE_ANON_KEY,
        ) {
            install(Auth) { flowType = FlowType.PKCE }
            install(Postgrest)
            install(Functions)
            install(Storage)
        }
    }

    /** Id of the signed-in user, or null when there is no session. */
    val currentUserId: String?
        get() = client.auth.currentSessionOrNull()?.user?.id

    /** The signed-in user's id under the name the social and waiver calls read. */
    val accessToken: String?
        get() = currentUserId

    private const val SUPABASE_URL = "https://project.example"
    private const val SUPABASE_ANON_KEY = "YOUR_SUPABASE_ANON_KEY"
}
