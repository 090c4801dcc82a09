// Stand-in for Supabase Auth: plain email and password accounts, sessions with access and refresh
// tokens, kept in memory for the life of the server. No other sign-in provider.
package com.ralnodor.stubserver

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** An error answered the way Supabase Auth answers it. */
class AuthError(val status: Int, val errorCode: String, override val message: String) : RuntimeException(message)

class AuthService(private val expiresInSeconds: Long = 3600) {
    class Account(
        val id: String,
        var email: String,
        var passwordHash: String,
        val salt: String,
        var metadata: JsonObject,
        val createdAt: String,
        var updatedAt: String,
        var lastSignInAt: String? = null,
    )

    private class Session(val id: String, val userId: String, val accessToken: String, val refreshToken: String, val expiresAt: Long)

    private val random = SecureRandom()
    /**
     * Access tokens are signed with a key drawn fresh for each run and kept inside this object.
     * Supabase Auth signs with the project's JWT secret, but here nothing else can verify these
     * tokens, and a restart ends every session.
     */
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    private val accounts = LinkedHashMap<String, Account>()
    private val sessionsByAccess = HashMap<String, Session>()
    private val sessionsByRefresh = HashMap<String, Session>()

    /** An email link's sign-in code: its account, and the PKCE challenge the asking client sent. */
    private class LinkCode(val userId: String, val challenge: String?, val method: String?)
    private val linkCodes = HashMap<String, LinkCode>()
    /** The code each address's latest email link would carry; no mail is sent from here. */
    private val mailedCodes = HashMap<String, String>()

    @Synchronized
    fun signUp(email: String?, password: String?, metadata: JsonObject?): JsonObject {
        val address = email?.trim()?.lowercase()
        if (address.isNullOrEmpty() || !address.contains('@')) throw AuthError(400, "validation_failed", "Unable to validate email address: invalid format")
        if (password.isNullOrEmpty()) throw AuthError(400, "validation_failed", "Signup requires a valid password")
        if (password.length < 6) throw AuthError(422, "weak_password", "Password should be at least 6 characters.")
        if (accounts.values.any { it.email == address }) throw AuthError(422, "user_already_exists", "User already registered")
        val salt = token(16)
        val now = Instant.now().toString()
        val account = Account(UUID.randomUUID().toString(), address, hash(password, salt), salt, metadata ?: JsonObject(emptyMap()), now, now)
        accounts[account.id] = account
        // Sign-up always returns a live session, and the user shows as already confirmed. Supabase
        // Auth does this only with email confirmations off; with them on, it sends a confirmation
        // mail and returns no session.
        return newSession(account)
    }

    @Synchronized
    fun signIn(email: String?, password: String?): JsonObject {
        val address = email?.trim()?.lowercase()
        val account = accounts.values.firstOrNull { it.email == address }
        if (account == null || password == null || hash(password, account.salt) != account.passwordHash) {
            throw AuthError(400, "invalid_credentials", "Invalid login credentials")
        }
        return newSession(account)
    }

    /** Trades a refresh token for a new session; each refresh token is good once. */
    @Synchronized
    fun refresh(refreshToken: String?): JsonObject {
        val old = refreshToken?.let { sessionsByRefresh.remove(it) }
            ?: throw AuthError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
        // The old access token stops working here at once. A Supabase access token is a signed JWT
        // that stays valid until its exp even after a refresh. A refresh token used a second time
        // also fails at once here, with no reuse interval.
        sessionsByAccess.remove(old.accessToken)
        val account = accounts[old.userId] ?: throw AuthError(403, "user_not_found", "User from sub claim in JWT does not exist")
        return newSession(account)
    }

    /** The account a bearer token belongs to, or null for the anon key, an unknown or expired token. */
    @Synchronized
    fun userFor(accessToken: String?): Account? {
        val session = accessToken?.let { sessionsByAccess[it] } ?: return null
        if (session.expiresAt < Instant.now().epochSecond) return null
        return accounts[session.userId]
    }

    @Synchronized
    fun requireUser(accessToken: String?): Account =
        userFor(accessToken) ?: throw AuthError(403, "bad_jwt", "invalid JWT: unable to parse or verify signature, token is unrecognised or expired")

    @Synchronized
    fun updateUser(accessToken: String?, body: JsonObject): JsonObject {
        val account = requireUser(accessToken)
        // The new email takes effect at once, with no confirmation mail and no check that another
        // account already holds the address. Supabase Auth by default confirms an email change by
        // mail first.
        body.string("email")?.let { account.email = it.trim().lowercase() }
        body.string("password")?.let {
            if (it.length < 6) throw AuthError(422, "weak_password", "Password should be at least 6 characters.")
            account.passwordHash = hash(it, account.salt)
        }
        (body["data"] as? JsonObject)?.let { account.metadata = JsonObject(account.metadata + it) }
        account.updatedAt = Instant.now().toString()
        return userJson(account)
    }

    /** Ends the caller's session (scope local), every session of the user (global) or the others. */
    @Synchronized
    fun logout(accessToken: String?, scope: String?) {
        val session = accessToken?.let { sessionsByAccess[it] } ?: throw AuthError(403, "bad_jwt", "invalid JWT")
        val ending = when (scope) {
            "local" -> listOf(session)
            "others" -> sessionsByAccess.values.filter { it.userId == session.userId && it.id != session.id }
            else -> sessionsByAccess.values.filter { it.userId == session.userId }
        }
        for (s in ending) {
            sessionsByAccess.remove(s.accessToken)
            sessionsByRefresh.remove(s.refreshToken)
        }
    }

    @Synchronized
    fun account(id: String): Account? = accounts[id]

    /**
     * A password-recovery link for [email]: a one-time sign-in code, kept as the mail would have
     * carried it. An unknown address is answered the same, with no code.
     */
    @Synchronized
    fun recover(email: String?, challenge: String?, method: String?) {
        val address = email?.trim()?.lowercase()
        if (address.isNullOrEmpty()) throw AuthError(400, "validation_failed", "Password recovery requires an email")
        val account = accounts.values.firstOrNull { it.email == address } ?: return
        val code = UUID.randomUUID().toString()
        linkCodes[code] = LinkCode(account.id, challenge, method)
        mailedCodes[address] = code
    }

    /** The code in the latest email link for [email], or null when none was asked for. */
    @Synchronized
    fun mailedCode(email: String): String? = mailedCodes[email.trim().lowercase()]

    /** Trades an email link's code (good once) for a session, checking the PKCE verifier when one was set. */
    @Synchronized
    fun exchangeCode(code: String?, verifier: String?): JsonObject {
        // Link codes here never expire, unlike Supabase Auth's flow state, which lasts only a
        // limited time.
        val link = code?.let { linkCodes[it] } ?: throw AuthError(404, "flow_state_not_found", "invalid flow state, no valid flow state found")
        if (link.challenge != null) {
            val sent = when (link.method?.lowercase()) {
                "plain" -> verifier
                else -> verifier?.let { Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(it.toByteArray())) }
            }
            if (sent != link.challenge) throw AuthError(403, "bad_code_verifier", "code challenge does not match previously saved code verifier")
        }
        linkCodes.remove(code)
        val account = accounts[link.userId] ?: throw AuthError(404, "user_not_found", "User not found")
        return newSession(account)
    }

    /** Removes [id]'s account with all its sessions and email links. */
    @Synchronized
    fun deleteAccount(id: String) {
        val account = accounts.remove(id) ?: return
        sessionsByAccess.values.removeIf { it.userId == id }
        sessionsByRefresh.values.removeIf { it.userId == id }
        linkCodes.values.removeIf { it.userId == id }
        mailedCodes.remove(account.email)
    }

    private fun newSession(account: Account): JsonObject {
        val now = Instant.now()
        account.lastSignInAt = now.toString()
        val expiresAt = now.epochSecond + expiresInSeconds
        val sessionId = UUID.randomUUID().toString()
        val access = jwt(account, sessionId, now.epochSecond, expiresAt)
        val refresh = token(24)
        val session = Session(sessionId, account.id, access, refresh, expiresAt)
        sessionsByAccess[access] = session
        sessionsByRefresh[refresh] = session
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "bearer")
            put("expires_in", expiresInSeconds)
            put("expires_at", expiresAt)
            put("refresh_token", refresh)
            put("user", userJson(account))
        }
    }

    fun userJson(account: Account): JsonObject = buildJsonObject {
        put("id", account.id)
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", account.email)
        put("email_confirmed_at", account.createdAt)
        put("confirmed_at", account.createdAt)
        account.lastSignInAt?.let { put("last_sign_in_at", it) }
        put("phone", "")
        put("app_metadata", buildJsonObject {
            put("provider", "email")
            put("providers", buildJsonArray { add(JsonPrimitive("email")) })
        })
        put("user_metadata", account.metadata)
        // The account's one email identity: GoTrue answers a sign-up for an address already taken
        // (with confirmations on) with an empty list, and the app then offers to sign in instead.
        put("identities", buildJsonArray {
            add(buildJsonObject {
                put("identity_id", account.id)
                put("id", account.id)
                put("user_id", account.id)
                put("identity_data", buildJsonObject { put("sub", account.id); put("email", account.email) })
                put("provider", "email")
                account.lastSignInAt?.let { put("last_sign_in_at", it) }
                put("created_at", account.createdAt)
                put("updated_at", account.updatedAt)
            })
        })
        put("created_at", account.createdAt)
        put("updated_at", account.updatedAt)
        put("is_anonymous", false)
    }

    private fun jwt(account: Account, sessionId: String, issuedAt: Long, expiresAt: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = enc.encodeToString(
            buildJsonObject {
                put("sub", account.id)
                put("email", account.email)
                put("aud", "authenticated")
                put("role", "authenticated")
                put("session_id", sessionId)
                put("iat", issuedAt)
                put("exp", expiresAt)
            }.toString().toByteArray(),
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return "$header.$payload." + enc.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
    }

    private fun token(bytes: Int): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    }

    /**
     * A single salted SHA-256 stands in for the bcrypt hash that Supabase Auth keeps.
     */
    private fun hash(password: String, salt: String): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()))
}

internal fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

internal fun JsonElement?.asObject(): JsonObject = this as? JsonObject ?: JsonObject(emptyMap())
