// Stands for supabase-kt's KtorSupabaseHttpClient plugin-setup lambdas as the shrinker left them
// (minified name a_2, merged into the app's lambda classes): kind 0 sets the DefaultRequest
// headers, any other kind the HttpTimeout request timeout, both from the given client. The
// bodies are the library's own private lambdas, reached by reflection.
package io.github.jan.supabase.network

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeoutConfig

class a_2(private val network: KtorSupabaseHttpClient, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(config: Any?) {
        val (name, type) = if (kind == 0) {
            "applyDefaultConfiguration\$lambda\$0" to DefaultRequest.DefaultRequestBuilder::class.java
        } else {
            "applyDefaultConfiguration\$lambda\$2" to HttpTimeoutConfig::class.java
        }
        KtorSupabaseHttpClient::class.java.getDeclaredMethod(name, KtorSupabaseHttpClient::class.java, type)
            .apply { isAccessible = true }
            .invoke(null, network, config)
    }
}
