/*
 * Helpers for the auth plugin: building its authenticated API, deriving storage keys and deep-link
 * URLs, finding the installed Auth and choosing a request's access token. They also send recovery
 * email and email sign-in through AuthImpl.
 */
package io.github.jan.supabase.auth

import app.callbacks.ContentTypes
import app.http.RequestBuilder
import app.supabase.SupabaseClientApi
import app.supabase.SupabaseClientImpl
import com.ralnodor.app.feature.gym.GymFieldUpdater
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.plugins.Plugin
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun SupabaseClientApi.authenticatedSupabaseApi(plugin: Plugin, defaultRequest: ((RequestBuilder) -> Unit)?) = AuthenticatedSupabaseApi(
    { plugin.resolveUrl(it) },
    { plugin.parseErrorResponse(it) },
    defaultRequest,
    this
)

/**
 * Keeps the text before the first slash and turns dots into dashes, so "abc.example.co" becomes
 * "sb-abc-example-co".
 */
internal fun storageKey(supabaseUrl: String) = "sb-${supabaseUrl.substringBefore("/").replace('/','-').replace('.', '-')}"

public val Auth.deepLinkUrl: String?
    get() = config.scheme?.let { s -> config.host?.let { h -> "$s://$h" } }

fun SupabaseClientApi.authOrThrow(): Auth =
    (this as SupabaseClientImpl).plugins.value["auth"] as? Auth
        ?: error(
            "Plugin auth not installed or not of type ${Auth::class.simpleName}. " +
                "Consider installing ${Auth::class.simpleName} within your SupabaseClientBuilder"
        )

/** The given token, else the client's own token source, else the current session's
 * access token, else (when [keyAsFallback]) the Supabase key. */
internal suspend fun SupabaseClientApi.resolveAccessToken(jwtToken: String?, keyAsFallback: Boolean): String? {
    val key = if (keyAsFallback) supabaseKey else null
    if (jwtToken != null) {
        return jwtToken
    }
    val provided = (this as SupabaseClientImpl).accessToken?.invoke()
    if (provided != null) return provided
    val auth = plugins.value["auth"] as? Auth
    // With no auth plugin installed, or no current session, the result is the key or null.
    return auth?.currentSession()?.accessToken ?: key
}

fun JsonObjectBuilder.putPkceChallenge(codeChallenge: String) {
    put("code_challenge", codeChallenge)
    put("code_challenge_method", "s256")
}

/** Sends the password recovery email, carrying the PKCE challenge when there is one
 * and redirecting to the app's reset-password deep link. */
internal suspend fun sendRecoveryEmail(auth: Auth, email: String) {
    val impl = auth as AuthImpl
    // Checked before any challenge is generated or request sent; a blank address throws
    // IllegalArgumentException.
    require(email.isNotBlank()) { "Email must not be blank" }
    val codeChallenge = impl.codeChallenge()
    val body = buildJsonObject {
        put("email", email)
        // With no challenge, the body carries only the email.
        codeChallenge?.let { putPkceChallenge(it) }
    }.toString()
    val redirectTo = "exampleapp://gym/reset-password"
    // Variant 0 makes StringBodyRequest use Post options and append redirect_to as a plain query
    // parameter.
    impl.api.postJson(StringBodyRequest(ContentTypes.Json, body, redirectTo, 0), "recover")
}

internal suspend fun signInWithProvider(auth: Auth, config: GymFieldUpdater) {
    // Null when the config lacks a scheme or host.
    val redirect = auth.deepLinkUrl
    val impl = auth as AuthImpl
    impl.signInWith(Email, redirect, config)
}
