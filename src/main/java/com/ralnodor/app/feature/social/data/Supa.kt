package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Shared Supabase query helpers. */
object Supa {
    /** Maximum ids handed to one [forIds] fetch. */
    private const val CHUNK_SIZE = 80
    /** Rows requested per page by [all]. */
    private const val PAGE_SIZE = 1000L

    fun client() = Backend.client.postgrest

    /** Invokes an RPC without parameters and returns its raw body. */
    suspend fun rpcEmpty(function: String): String = rpc(function, JsonObject(emptyMap()))

    /** Invokes an RPC and returns its raw body. */
    suspend fun rpc(
        function: String,
        parameters: JsonObject,
    ): String = client().rpc(function, parameters).data

    /**
     * Invokes an RPC whose body is an array of rows and decodes it leniently: a body that cannot
     * be parsed as an array gives an empty list, and rows that fail to decode are skipped. With
     * [paged], the rows are fetched page by page through [all].
     */
    suspend fun <T> rpcRows(
        function: String,
        parameters: JsonObject,
        serializer: KSerializer<T>,
        paged: Boolean,
    ): List<T> =
        if (paged) all { from, to -> decodeRows(client().rpc(function, parameters) { range(from, to) }.data, JsonElement.serializer()) }.mapNotNull { runCatching { JSON.decodeFromJsonElement(serializer, it) }.getOrNull() } else decodeRows(rpc(function, parameters), serializer)

    /**
     * Decodes a `rows` array body leniently: a body that is not a JSON array decodes to an empty
     * list, and rows that fail to decode are left out.
     */
    fun <T> decodeRows(body: String, serializer: KSerializer<T>): List<T> {
        // A body that fails to parse, or parses to something other than an array, gives an empty
        // list instead of throwing.
        val array = runCatching { JSON.parseToJsonElement(body) }.getOrNull() as? JsonArray ?: return emptyList()
        // Rows that fail to decode are dropped, so the result can be shorter than the array.
        return array.mapNotNull { runCatching { JSON.decodeFromJsonElement(serializer, it) }.getOrNull() }
    }

    /**
     * Fetches every page of a paginated query, passing each page's inclusive row range, until a
     * page returns fewer than [PAGE_SIZE] rows.
     */
    suspend fun <T> all(fetch: suspend (from: Long, to: Long) -> List<T>): List<T> {
        val rows = mutableListOf<T>()
        var offset = 0L
        // A page of exactly PAGE_SIZE rows triggers one more fetch, which may come back empty.
        do {
            // Ranges are inclusive: the first page asks for rows 0..999, the next for 1000..1999.
            val page = fetch(offset, offset + PAGE_SIZE - 1)
            rows += page
            offset += PAGE_SIZE
        } while (page.size.toLong() >= PAGE_SIZE)
        return rows
    }

    /** Runs [fetch] per chunk of [ids], concatenating results. No-op for empty input. */
    suspend fun <T, R> forIds(
        ids: List<T>,
        fetch: suspend (List<T>) -> List<R>,
    ): List<R> = ids.chunked(CHUNK_SIZE).flatMap { fetch(it) }

    /**
     * Extracts a Postgres or PostgREST error code from [error], or null when none is found. A
     * `"code":"..."` field is tried first, then a `Code: XXXXX` marker, and otherwise the code is
     * inferred from the message text.
     */
    fun errorCode(error: Throwable): String? {
        val rest = error as? RestException
        // Null parts are skipped, so every regex and text check below sees all available text.
        val body = listOfNotNull(rest?.error, rest?.description, error.message).joinToString("\n")
        Regex("\"code\"\\s*:\\s*\"([^\"]+)\"").find(body)?.groupValues?.get(1)?.let { return it }
        // Only exactly five uppercase letters or digits match, e.g. "Code: 23505".
        Regex("Code:\\s*([0-9A-Z]{5})").find(body)?.groupValues?.get(1)?.let { return it }
        return when {
            "PGRST204" in body || ("Could not find the" in body && "column" in body) -> "PGRST204"
            "column" in body && "does not exist" in body -> "42703"
            "row-level security" in body || "permission denied" in body -> "42501"
            "violates check constraint" in body -> "23514"
            "violates foreign key" in body -> "23503"
            "duplicate key" in body -> "23505"
            "violates not-null" in body -> "23502"
            // Checked last, so specific message text wins over a bare 403.
            rest?.statusCode == 403 -> "42501"
            else -> null
        }
    }
}
