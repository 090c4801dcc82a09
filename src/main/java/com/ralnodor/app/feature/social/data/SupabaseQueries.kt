package com.ralnodor.app.feature.social.data

import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * Supabase query helpers of the social screens, over the Postgrest client; the shared work is
 * done by [Supa].
 */
object SupabaseQueries {

    /** The Postgrest client of the signed-in session. */
    fun client(): Postgrest = Supa.client()

    /** Same client as [client]. */
    fun db(): Postgrest = client()

    /** Invokes an RPC and returns its raw body. */
    suspend fun rpc(fn: String, body: JsonObject = JsonObject(emptyMap())): String = Supa.rpc(fn, body)

    /** Invokes an RPC without parameters and returns its raw body. */
    suspend fun rpcEmpty(fn: String): String = Supa.rpcEmpty(fn)

    /** Invokes an RPC and returns its raw body. */
    suspend fun rpcText(fn: String, body: JsonObject): String = rpc(fn, body)

    /** Invokes an RPC without parameters and returns its raw body. */
    suspend fun rpcTextNoArgs(fn: String): String = rpcEmpty(fn)

    /** Invokes an RPC whose body is an array of rows; see [Supa.rpcRows]. */
    suspend fun <T> rpcRows(fn: String, body: JsonObject, serializer: KSerializer<T>, paged: Boolean): List<T> =
        Supa.rpcRows(fn, body, serializer, paged)

    /** Same as [rpcRows]. */
    suspend fun <T> rpcList(fn: String, body: JsonObject, serializer: KSerializer<T>, paged: Boolean): List<T> =
        rpcRows(fn, body, serializer, paged)

    /** Decodes a `rows` array body leniently; see [Supa.decodeRows]. */
    fun <T> decodeRows(body: String, serializer: KSerializer<T>): List<T> = Supa.decodeRows(body, serializer)

    /** Same as [decodeRows]. */
    fun <T> decode(body: String, serializer: KSerializer<T>): List<T> = decodeRows(body, serializer)

    /** Fetches every page of a ranged query; see [Supa.all]. */
    suspend fun <T> fetchAllPages(fetch: suspend (from: Long, to: Long) -> List<T>): List<T> = Supa.all(fetch)

    /** Runs an unranged query once and returns its rows. */
    suspend fun <T> fetchAll(fetch: suspend () -> List<T>): List<T> = fetch()

    /** Fetches every page of the viewer's personal-records rows. */
    internal suspend fun fetchAll(load: MyResultsLoad): List<MyResultRow> = fetchAllPages { from, to -> load.page(from, to) }

    /** Runs [fetch] per chunk of [ids]; see [Supa.forIds]. */
    suspend fun <T, R> forIds(ids: List<T>, fetch: suspend (List<T>) -> List<R>): List<R> = Supa.forIds(ids, fetch)

    /** Same as [forIds]. */
    suspend fun <T, R> inChunks(ids: List<T>, fetch: suspend (List<T>) -> List<R>): List<R> = forIds(ids, fetch)

    /** The Postgres or PostgREST error code of [error]; see [Supa.errorCode]. */
    fun errorCode(error: Throwable): String? = Supa.errorCode(error)
}
