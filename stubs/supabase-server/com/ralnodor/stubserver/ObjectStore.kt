// Stand-in for Supabase Storage: buckets of files kept in memory, uploaded, downloaded and removed.
package com.ralnodor.stubserver

import java.time.Instant
import java.util.UUID

class ObjectStore {
    class StoredObject(val id: String, val bytes: ByteArray, val contentType: String, val createdAt: String, var updatedAt: String)

    /** An error answered the way Supabase Storage answers it. */
    class StorageError(val status: Int, val error: String, override val message: String) : RuntimeException(message)

    private val buckets = HashMap<String, LinkedHashMap<String, StoredObject>>()

    /** Signed-URL tokens: the file each opens and until when (epoch seconds). */
    private class Signed(val bucket: String, val path: String, val until: Long)
    private val signed = HashMap<String, Signed>()

    /** Stores [bytes] at [path]; an existing file is replaced only with [upsert]. Returns its id. */
    @Synchronized
    fun put(bucket: String, path: String, bytes: ByteArray, contentType: String, upsert: Boolean): String {
        val files = buckets.getOrPut(bucket) { LinkedHashMap() }
        val now = Instant.now().toString()
        val old = files[path]
        if (old != null && !upsert) throw StorageError(409, "Duplicate", "The resource already exists")
        val stored = StoredObject(old?.id ?: UUID.randomUUID().toString(), bytes, contentType, old?.createdAt ?: now, now)
        files[path] = stored
        return stored.id
    }

    @Synchronized
    fun get(bucket: String, path: String): StoredObject =
        buckets[bucket]?.get(path) ?: throw StorageError(404, "not_found", "Object not found")

    /** Removes the files at [paths]; answers the names of those that were there. */
    @Synchronized
    fun remove(bucket: String, paths: List<String>): List<Pair<String, StoredObject>> {
        val files = buckets[bucket] ?: return emptyList()
        return paths.mapNotNull { p -> files.remove(p)?.let { p to it } }
    }

    /** A token that opens the file at [path] without sign-in for [seconds]; the file must exist. */
    @Synchronized
    fun sign(bucket: String, path: String, seconds: Long): String {
        get(bucket, path)
        val token = UUID.randomUUID().toString()
        signed[token] = Signed(bucket, path, Instant.now().epochSecond + seconds)
        return token
    }

    /** The file a signed URL opens, refused when its token is unknown, expired or for another file. */
    @Synchronized
    fun getSigned(bucket: String, path: String, token: String?): StoredObject {
        val s = token?.let { signed[it] }
        if (s == null || s.bucket != bucket || s.path != path) throw StorageError(400, "InvalidSignature", "The signature is invalid")
        if (s.until < Instant.now().epochSecond) throw StorageError(400, "InvalidJWT", "\"exp\" claim timestamp check failed")
        return get(bucket, path)
    }

    @Synchronized
    fun list(bucket: String, prefix: String): List<Pair<String, StoredObject>> =
        buckets[bucket]?.entries?.filter { it.key.startsWith(prefix) }?.map { it.key to it.value } ?: emptyList()
}
