/*
 * Creates a client for a Supabase host. Construction logs an info notice, forms the base URL from
 * useHttps, builds the Ktor HTTP client, then creates every plugin from its factory and
 * initializes it. Property initializers and init blocks run in declaration order, so each factory
 * sees a client whose URL and HTTP client are already set.
 */
package app.supabase

import io.github.jan.supabase.logging.LogLevel
import io.ktor.client.request.HttpRequestBuilder
import plugins.Plugin
import serializer.Serializer

class SupabaseClientImpl(
    val supabaseUrl: String,
    plugins: LinkedHashMap<String, (SupabaseClientApi) -> Plugin>,
    httpConfigOverrides: ArrayList<HttpRequestBuilder.() -> Unit>,
    val useHttps: Boolean,
    timeout: Long,
    defaultSerializer: Serializer
) : SupabaseClientApi {

    val defaultSerializer: Serializer = defaultSerializer

    init {
        val logger = SupabaseLogger.logger
        val level = LogLevel.INFO
        // INFO is logged only when it is at or above the logger's level. A logger with no level
        // falls back to SupabaseLogger.defaultLevel.
        if (level >= (logger.level ?: SupabaseLogger.defaultLevel)) {
            logger.log(level, null, "SupabaseClient created! Please report any bugs you find.")
        }
    }

    val baseUrl: String =
        if (useHttps) "https://${supabaseUrl}" else "http://${supabaseUrl}"

    val httpClient: io.github.jan.supabase.network.KtorSupabaseHttpClient =
        io.github.jan.supabase.network.KtorSupabaseHttpClient(httpConfigOverrides, timeout)

    val installedPlugins: PayloadHolder

    init {
        // Each factory is invoked with this client to create its plugin instance
        val installed = plugins.toList().associateTo(LinkedHashMap<String, Plugin>()) { (key, factory) ->
            key to factory(this)
        }
        installedPlugins = PayloadHolder(installed)
        // Plugins are initialized only after all of them are created and stored, in the factories'
        // insertion order.
        installed.values.forEach { it.init() }
    }
}
