// Stand-in Supabase server for runs and tests on this machine: PostgREST tables and rpc, email
// sign-in, and storage, on 127.0.0.1, all kept in memory for the life of the server.
//   start: SupabaseStubServer.main(arrayOf("54321"))  (port 0 = any free port)
//   tests: val server = SupabaseStubServer.start(0); server.url ...; server.stop()
package com.ralnodor.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal object StubJson {
    /**
     * With isLenient set, bodies that PostgREST would refuse as invalid JSON, such as unquoted
     * keys or strings, still parse here.
     */
    val json = Json { ignoreUnknownKeys = true; isLenient = true }
    fun parse(text: String): JsonElement = json.parseToJsonElement(text)
}

class SupabaseStubServer private constructor(private val server: HttpServer, private val executor: ExecutorService) {
    val rows = RowStore()
    val auth = AuthService()
    val files = ObjectStore()
    val rpc = RpcFunctions(rows, auth)
    val notices = GymNoticeFunctions(rows, rpc)
    val receipts = GymReceiptFunctions(rows, rpc)

    /** The base URL to hand to createSupabaseClient, e.g. http://127.0.0.1:54321 */
    val url: String get() = "http://127.0.0.1:${server.address.port}"
    val port: Int get() = server.address.port

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private class Reply(val status: Int, val body: ByteArray?, val contentType: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap())

    private fun json(status: Int, element: JsonElement?, headers: Map<String, String> = emptyMap()) =
        Reply(status, element?.toString()?.toByteArray(), headers = headers)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: PostgrestError) {
            json(e.status, buildJsonObject {
                put("code", e.code)
                put("details", e.details?.let { JsonPrimitive(it) } ?: JsonNull)
                put("hint", JsonNull)
                put("message", e.message)
            })
        } catch (e: AuthError) {
            json(e.status, buildJsonObject {
                put("code", e.status)
                put("error_code", e.errorCode)
                put("msg", e.message)
                put("error", e.errorCode)
                put("error_description", e.message)
            })
        } catch (e: ObjectStore.StorageError) {
            json(e.status, buildJsonObject {
                put("statusCode", e.status.toString())
                put("error", e.error)
                put("message", e.message)
            })
        } catch (e: Exception) {
            json(500, buildJsonObject {
                put("code", "XX000")
                put("message", e.toString())
            })
        }
        try {
            val h = exchange.responseHeaders
            reply.headers.forEach { (k, v) -> h.set(k, v) }
            val body = reply.body
            if (body == null || exchange.requestMethod == "HEAD") {
                if (body != null) h.set("Content-Type", reply.contentType)
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                h.set("Content-Type", reply.contentType)
                exchange.sendResponseHeaders(reply.status, if (body.isEmpty()) -1 else body.size.toLong())
                if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
            }
        } finally {
            exchange.close()
        }
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val params = queryParams(exchange.requestURI.rawQuery)
        val method = exchange.requestMethod
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return when {
            path.startsWith("/rest/v1/rpc/") -> callRpc(exchange, decode(path.removePrefix("/rest/v1/rpc/")), params, bearer)
            path.startsWith("/rest/v1/") -> table(exchange, decode(path.removePrefix("/rest/v1/")), params, bearer)
            path.startsWith("/auth/v1/") -> authRoute(exchange, path.removePrefix("/auth/v1/"), params, bearer)
            path.startsWith("/storage/v1/") -> storageRoute(exchange, path.removePrefix("/storage/v1/"), params, bearer)
            path.startsWith("/functions/v1/") -> function(exchange, path.removePrefix("/functions/v1/"), bearer)
            else -> json(404, buildJsonObject { put("message", "no route for $method $path") })
        }
    }

    // ---- PostgREST ----

    private fun prefer(exchange: HttpExchange): Set<String> =
        exchange.requestHeaders["Prefer"].orEmpty().flatMap { it.split(',') }.map { it.trim() }.toSet()

    private fun wantsObject(exchange: HttpExchange) =
        exchange.requestHeaders["Accept"].orEmpty().any { it.contains("application/vnd.pgrst.object+json") }

    private fun readJson(exchange: HttpExchange): JsonElement? {
        val text = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
        if (text.isBlank()) return null
        return try {
            StubJson.parse(text)
        } catch (e: Exception) {
            throw PostgrestError(400, "PGRST102", "Empty or invalid json")
        }
    }

    /** Answers [rows] as PostgREST does: an array, or one object when asked, with Content-Range. */
    private fun rowsReply(exchange: HttpExchange, rows: List<JsonObject>, status: Int, offset: Int, total: Int?): Reply {
        val range = if (rows.isEmpty()) "*/${total ?: "*"}" else "$offset-${offset + rows.size - 1}/${total ?: "*"}"
        val headers = mapOf("Content-Range" to range)
        if (wantsObject(exchange)) {
            if (rows.size != 1) {
                throw PostgrestError(406, "PGRST116", "JSON object requested, multiple (or no) rows returned",
                    "The result contains ${rows.size} rows")
            }
            return json(status, rows[0], headers)
        }
        return json(status, JsonArray(rows), headers)
    }

    private fun page(rows: List<JsonObject>, params: List<Pair<String, String>>): Pair<List<JsonObject>, Int> {
        // Paging here comes only from the limit and offset query parameters; PostgREST also
        // honours a Range request header, which this stub never reads.
        val sorted = RowStore.sort(rows, RowOrder.parse(params.lastValue("order")))
        val offset = params.lastValue("offset")?.toIntOrNull() ?: 0
        val limit = params.lastValue("limit")?.toIntOrNull()
        val paged = sorted.drop(offset).let { if (limit != null) it.take(limit) else it }
        return paged to offset
    }

    private fun table(exchange: HttpExchange, table: String, params: List<Pair<String, String>>, bearer: String?): Reply {
        val filters = RowFilter.fromParams(params)
        val select = params.lastValue("select")
        val prefer = prefer(exchange)
        // Any Prefer count= value, planned and estimated included, gives the exact row count here,
        // where PostgREST may answer those two with an estimate.
        val exact = prefer.any { it.startsWith("count=") }
        return when (exchange.requestMethod) {
            "GET", "HEAD" -> {
                val matching = rpc.viewRows(table, auth.userFor(bearer))?.filter { row -> filters.all { it.test(row) } }
                    ?: rows.select(table, filters)
                val (paged, offset) = page(matching, params)
                rowsReply(exchange, paged.map { RowStore.project(it, select) }, 200, offset, if (exact) matching.size else null)
            }
            "POST", "PATCH", "DELETE" -> if (rpc.viewRows(table, null) != null) {
                throw PostgrestError(405, "PGRST120", "cannot change the rows of view \"$table\"")
            } else write(exchange, table, params, filters, select, prefer, auth.userFor(bearer))
            else -> throw PostgrestError(405, "PGRST117", "Unsupported HTTP method: ${exchange.requestMethod}")
        }
    }

    private fun write(
        exchange: HttpExchange,
        table: String,
        params: List<Pair<String, String>>,
        filters: List<RowFilter>,
        select: String?,
        prefer: Set<String>,
        caller: AuthService.Account?,
    ): Reply {
        val representation = "return=representation" in prefer
        val exact = prefer.any { it.startsWith("count=") }
        return when (exchange.requestMethod) {
            "POST" -> {
                val body = readJson(exchange)
                val incoming = when (body) {
                    is JsonArray -> body.map { it as? JsonObject ?: throw PostgrestError(400, "PGRST102", "All object keys must match") }
                    is JsonObject -> listOf(body)
                    else -> throw PostgrestError(400, "PGRST102", "Empty or invalid json")
                }
                val upsert = prefer.any { it.startsWith("resolution=") }
                val onConflict = if (upsert) params.lastValue("on_conflict")?.split(',')?.map { it.trim() } ?: listOf("id") else null
                val written = rows.insert(
                    table, incoming, onConflict,
                    ignoreDuplicates = "resolution=ignore-duplicates" in prefer,
                    columns = params.lastValue("columns")?.split(',')?.map { it.trim().removeSurrounding("\"") },
                    missingDefault = "missing=default" in prefer,
                )
                if (representation) rowsReply(exchange, written.map { RowStore.project(it, select) }, 201, 0, if (exact) written.size else null)
                else Reply(201, null, headers = mapOf("Content-Range" to "*/${if (exact) written.size else "*"}"))
            }
            "PATCH" -> {
                val changes = readJson(exchange) as? JsonObject ?: throw PostgrestError(400, "PGRST102", "Empty or invalid json")
                val updated = rows.update(table, filters, changes)
                if (representation) rowsReply(exchange, updated.map { RowStore.project(it, select) }, 200, 0, if (exact) updated.size else null)
                else Reply(204, null, headers = mapOf("Content-Range" to "*/${if (exact) updated.size else "*"}"))
            }
            "DELETE" -> {
                val gone = rows.delete(table, filters)
                rpc.trash.keep(table, gone, caller)
                if (representation) rowsReply(exchange, gone.map { RowStore.project(it, select) }, 200, 0, if (exact) gone.size else null)
                else Reply(204, null, headers = mapOf("Content-Range" to "*/${if (exact) gone.size else "*"}"))
            }
            else -> throw PostgrestError(405, "PGRST117", "Unsupported HTTP method: ${exchange.requestMethod}")
        }
    }

    private fun callRpc(exchange: HttpExchange, name: String, params: List<Pair<String, String>>, bearer: String?): Reply {
        val args: JsonObject
        val resultParams: List<Pair<String, String>>
        if (exchange.requestMethod == "GET" || exchange.requestMethod == "HEAD") {
            // GET rpc calls carry their arguments in the query, beside any filters.
            val isArg = { p: Pair<String, String> -> p.first !in reservedParams && !filterValue.containsMatchIn(p.second) }
            args = JsonObject(params.filter(isArg).associate { it.first to JsonPrimitive(it.second) })
            resultParams = params.filterNot(isArg)
        } else {
            args = readJson(exchange) as? JsonObject ?: JsonObject(emptyMap())
            resultParams = params
        }
        val result = rpc.call(name, args, auth.userFor(bearer))
        if (result is JsonArray && result.all { it is JsonObject }) {
            val filtered = result.map { it as JsonObject }.filter { row -> RowFilter.fromParams(resultParams).all { it.test(row) } }
            val (paged, offset) = page(filtered, resultParams)
            val exact = prefer(exchange).any { it.startsWith("count=") }
            return rowsReply(exchange, paged.map { RowStore.project(it, resultParams.lastValue("select")) }, 200, offset, if (exact) filtered.size else null)
        }
        return json(200, result)
    }

    // ---- Edge functions ----

    /**
     * `delete-account` removes the signed-in caller's own account (the body's user_id must be
     * theirs) with its sessions and every row keyed by their user_id, as the account's foreign keys
     * cascade.
     * The card desk's `gym-sell` function stands here for what needs no payment service: a
     * reader connection token for staff (the stand-in terminal then finds no reader) and the
     * member's saved card (none). Its other actions, and every other function, take payments or
     * send mail and push, which can't be had here.
     * `gym-notify` keeps the notifications it would push (GymNoticeFunctions.kt), `gym-receipt` the
     * receipt mails it would send (GymReceiptFunctions.kt).
     */
    private fun function(exchange: HttpExchange, name: String, bearer: String?): Reply {
        if (name == "gym-billing" || name == "collections-reminders") {
            val caller = auth.userFor(bearer) ?: return json(401, buildJsonObject { put("error", "not_signed_in") })
            return json(200, rpc.reports.edge(name, readJsonOrEmpty(exchange), caller.id))
        }
        if (name == "gym-notify") return json(200, notices.send(RpcFunctions.Call(readJsonOrEmpty(exchange), auth.userFor(bearer))))
        if (name == "gym-receipt") return json(200, receipts.send(RpcFunctions.Call(readJsonOrEmpty(exchange), auth.userFor(bearer))))
        if (name == "delete-account") {
            val caller = auth.userFor(bearer) ?: return json(401, buildJsonObject { put("error", "not_signed_in") })
            val body = readJsonOrEmpty(exchange)
            if (body.string("user_id")?.lowercase()?.let { it != caller.id } == true) {
                return json(403, buildJsonObject { put("error", "not_your_account") })
            }
            for (t in rows.tableNames()) rows.delete(t, listOf(RowFilter.Compare("user_id", "eq", caller.id, false)))
            auth.deleteAccount(caller.id)
            return json(200, buildJsonObject { put("deleted", true) })
        }
        if (name != "gym-sell") {
            return json(404, buildJsonObject {
                put("code", "NOT_FOUND")
                put("message", "Requested function was not found")
            })
        }
        val body = readJsonOrEmpty(exchange)
        val caller = auth.userFor(bearer) ?: return json(401, buildJsonObject { put("error", "not_signed_in") })
        return when (body.string("action")) {
            "token" -> {
                val gym = body.string("gymId") ?: return json(400, buildJsonObject { put("error", "gym_required") })
                val role = rpc.roleIn(caller.id, gym)
                if (role == null || role == "member") return json(403, buildJsonObject { put("error", "staff_only") })
                json(200, buildJsonObject {
                    put("secret", "pst_standin_" + java.util.UUID.randomUUID().toString().replace("-", ""))
                    put("location", "tml_standin_$gym")
                    put("test", false)
                })
            }
            "card" -> json(200, buildJsonObject { put("card", JsonNull) })
            else -> json(200, buildJsonObject { put("error", "Card payments can't be taken here.") })
        }
    }

    // ---- Auth ----

    private fun authRoute(exchange: HttpExchange, path: String, params: List<Pair<String, String>>, bearer: String?): Reply {
        val method = exchange.requestMethod
        return when {
            path == "signup" && method == "POST" -> {
                val body = readJsonOrEmpty(exchange)
                json(200, auth.signUp(body.string("email"), body.string("password"), body["data"] as? JsonObject))
            }
            path == "token" && method == "POST" -> {
                val body = readJsonOrEmpty(exchange)
                when (params.lastValue("grant_type")) {
                    "password" -> json(200, auth.signIn(body.string("email"), body.string("password")))
                    "refresh_token" -> json(200, auth.refresh(body.string("refresh_token")))
                    "pkce" -> json(200, auth.exchangeCode(body.string("auth_code"), body.string("code_verifier")))
                    else -> throw AuthError(400, "unsupported_grant_type", "unsupported_grant_type")
                }
            }
            path == "recover" && method == "POST" -> {
                val body = readJsonOrEmpty(exchange)
                auth.recover(body.string("email"), body.string("code_challenge"), body.string("code_challenge_method"))
                json(200, buildJsonObject {})
            }
            path == "user" && method == "GET" -> json(200, auth.userJson(auth.requireUser(bearer)))
            path == "user" && method == "PUT" -> json(200, auth.updateUser(bearer, readJsonOrEmpty(exchange)))
            path == "logout" && method == "POST" -> {
                auth.logout(bearer, params.lastValue("scope"))
                Reply(204, null)
            }
            // A fixed answer: GoTrue reports its own configured providers and its sign-up and
            // autoconfirm flags, while this stub always reports email sign-in on, sign-up open and
            // autoconfirm on.
            path == "settings" -> json(200, buildJsonObject {
                put("external", buildJsonObject { put("email", true) })
                put("disable_signup", false)
                put("mailer_autoconfirm", true)
            })
            path == "health" -> json(200, buildJsonObject { put("name", "GoTrue") })
            else -> throw AuthError(404, "not_found", "unsupported here: $method /auth/v1/$path")
        }
    }

    private fun readJsonOrEmpty(exchange: HttpExchange): JsonObject =
        runCatching { readJson(exchange) }.getOrNull() as? JsonObject ?: JsonObject(emptyMap())

    // ---- Storage ----

    private fun storageRoute(exchange: HttpExchange, path: String, params: List<Pair<String, String>>, bearer: String?): Reply {
        // Only object routes exist here; the bucket routes that Supabase Storage offers answer
        // 404.
        if (!path.startsWith("object/")) throw ObjectStore.StorageError(404, "not_found", "unsupported here: /storage/v1/$path")
        var rest = path.removePrefix("object/")
        val method = exchange.requestMethod
        if (rest.startsWith("sign/")) {
            // Signed URLs: a signed-in caller asks for one (POST); anyone holding it opens the file (GET).
            rest = rest.removePrefix("sign/")
            val bucket = decode(rest.substringBefore('/'))
            val objectPath = rest.substringAfter('/', "").split('/').joinToString("/") { decode(it) }
            return when (method) {
                "POST" -> {
                    if (auth.userFor(bearer) == null) throw ObjectStore.StorageError(403, "Unauthorized", "Missing authorization")
                    val seconds = (readJsonOrEmpty(exchange)["expiresIn"] as? JsonPrimitive)?.content?.toLongOrNull()
                        ?: throw ObjectStore.StorageError(400, "invalid_request", "expiresIn is required")
                    val token = files.sign(bucket, objectPath, seconds)
                    json(200, buildJsonObject { put("signedURL", "/object/sign/$rest?token=$token") })
                }
                "GET" -> {
                    val obj = files.getSigned(bucket, objectPath, params.lastValue("token"))
                    Reply(200, obj.bytes, obj.contentType)
                }
                else -> throw ObjectStore.StorageError(405, "method_not_allowed", "Method not allowed")
            }
        }
        if (rest.startsWith("list/") && method == "POST") {
            val bucket = decode(rest.removePrefix("list/"))
            val body = readJsonOrEmpty(exchange)
            // The list body's limit, offset, sortBy and search fields, which the storage client
            // sends, are ignored here; only prefix narrows the listing, so every match comes back.
            val prefix = body.string("prefix").orEmpty().trim('/')
            val listed = files.list(bucket, if (prefix.isEmpty()) "" else "$prefix/")
            return json(200, buildJsonArray {
                for ((name, obj) in listed) add(fileInfo(name.removePrefix(if (prefix.isEmpty()) "" else "$prefix/"), obj))
            })
        }
        // The public/ and authenticated/ prefixes are simply dropped on GET here, so both reach
        // the same object with no check of the bucket's public flag or the caller's token, unlike
        // Supabase Storage.
        for (prefix in listOf("authenticated/", "public/")) if (rest.startsWith(prefix) && method == "GET") rest = rest.removePrefix(prefix)
        val bucket = decode(rest.substringBefore('/'))
        val objectPath = rest.substringAfter('/', "").split('/').joinToString("/") { decode(it) }
        return when (method) {
            "POST", "PUT" -> {
                // Uploads here need only some Authorization header to be present; Supabase Storage
                // also checks the token and the bucket's access policies.
                if (bearer == null) throw ObjectStore.StorageError(403, "Unauthorized", "Missing authorization")
                val bytes = exchange.requestBody.readBytes()
                val type = exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
                // PUT writes here whether or not the object already exists, while Supabase Storage
                // uses PUT to replace an existing object.
                val upsert = method == "PUT" || exchange.requestHeaders.getFirst("x-upsert") == "true"
                val id = files.put(bucket, objectPath, bytes, type, upsert)
                json(200, buildJsonObject {
                    put("Id", id)
                    put("Key", "$bucket/$objectPath")
                })
            }
            "GET" -> {
                val obj = files.get(bucket, objectPath)
                Reply(200, obj.bytes, obj.contentType)
            }
            "DELETE" -> {
                val paths = if (objectPath.isEmpty()) {
                    (readJsonOrEmpty(exchange)["prefixes"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()
                } else listOf(objectPath)
                val gone = files.remove(bucket, paths)
                json(200, buildJsonArray { for ((name, obj) in gone) add(fileInfo(name, obj, bucket)) })
            }
            else -> throw ObjectStore.StorageError(405, "method_not_allowed", "Method not allowed")
        }
    }

    private fun fileInfo(name: String, obj: ObjectStore.StoredObject, bucket: String? = null) = buildJsonObject {
        put("name", name)
        put("id", obj.id)
        bucket?.let { put("bucket_id", it) }
        put("created_at", obj.createdAt)
        put("updated_at", obj.updatedAt)
        put("last_accessed_at", obj.updatedAt)
        put("metadata", buildJsonObject {
            put("size", obj.bytes.size)
            put("mimetype", obj.contentType)
        })
    }

    companion object {
        /** Starts a server on 127.0.0.1:[port] (0 = any free port) in this process. */
        @JvmStatic
        fun start(port: Int = 0): SupabaseStubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "supabase-stub").apply { isDaemon = true } }
            http.executor = executor
            val stub = SupabaseStubServer(http, executor)
            http.createContext("/") { stub.handle(it) }
            http.start()
            return stub
        }

        /** Runs the server until the process ends: `SupabaseStubServer [port]` (default 54321, 0 = any free). */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: 54321
            val stub = start(port)
            println("Supabase stand-in listening on ${stub.url}")
            Thread.currentThread().join()
        }

        private val reservedParams = setOf("select", "order", "limit", "offset", "or", "and", "not.or", "not.and")
        private val filterValue = Regex("^(not\\.)?(eq|neq|gt|gte|lt|lte|like|ilike|in|is|cs|cd|ov)\\.")

        internal fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8)

        internal fun queryParams(raw: String?): List<Pair<String, String>> =
            raw?.split('&')?.filter { it.isNotEmpty() }?.map { part ->
                val eq = part.indexOf('=')
                // In a query string '+' is a space (the client form-encodes; a '+' itself comes as %2B), as PostgREST reads it.
                fun formDecode(s: String) = URLDecoder.decode(s, StandardCharsets.UTF_8)
                if (eq < 0) formDecode(part) to "" else formDecode(part.substring(0, eq)) to formDecode(part.substring(eq + 1))
            } ?: emptyList()
    }
}

internal fun List<Pair<String, String>>.lastValue(key: String): String? = lastOrNull { it.first == key }?.second
