// Stand-in for Supabase Storage: buckets of files kept in memory, uploaded, downloaded and removed.
package com.ralnodor.stubserver

import java.time.Instant
import java.util.UUID

class ObjectStore {
    class StoredObject(val id: String, val bytes: ByteArray, val contentType: String, val createdAt: String, var updatedAt: String)

    /** An error answered the way Supabase Storage answers it. */
    class StorageError(val status: Int, val error: String, override val message: String) : RuntimeException(message)

    private val buckets = HashMap<String, LinkedHashMap<String, StoredObject>>()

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

    @Synchronized
    fun list(bucket: String, prefix: String): List<Pair<String, StoredObject>> =
        buckets[bucket]?.entries?.filter { it.key.startsWith(prefix) }?.map { it.key to it.value } ?: emptyList()
}
