/*
 * Registers the auth plugin under the key "auth", supplies its default configuration and creates
 * an AuthImpl for a client.
 */
package io.github.jan.supabase.auth

import app.supabase.SupabaseClientApi
import app.supabase.SupabaseClientBuilder
import app.supabase.SupabaseLogger
import io.github.jan.supabase.plugins.PluginProvider
import kotlinx.coroutines.Dispatchers
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public object AuthPlugin : PluginProvider<AuthConfig, Auth> {

    val logger = SupabaseLogger.createTagLogger(SupabaseClientApi.Companion, "Supabase-Auth")

    override val key: String = "auth"

    override fun createConfig(init: AuthConfig.() -> Unit): AuthConfig {
        // Defaults are set first and init runs after them, so anything the caller sets overrides
        // them; a custom timeout, for example, replaces the 10 seconds.
        return AuthConfig().apply {
            timeout = 10.toDuration(DurationUnit.SECONDS)
            autoLoadFromStorage = true
            autoSaveToStorage = true
            alwaysAutoRefresh = true
            coroutineDispatcher = Dispatchers.Default
            flowType = FlowType.IMPLICIT
            handleDeeplinks = true
        }.apply(init)
    }

    /**
     * Each call builds a new AuthImpl.
     */
    override fun create(supabaseClient: SupabaseClientApi, config: AuthConfig): Auth = AuthImpl(supabaseClient, config)

    override fun configure(builder: SupabaseClientBuilder, config: AuthConfig) {
        // Auth needs no changes to the client builder.
    }
}
