/*
 * Holds the pack's bytes with an index of clip name to byte range and parses clips lazily, caching
 * each one. ensureLoaded reads the bundled asset once, and install parses the index and swaps in
 * the pack, clearing the cache. The object's lock serialises loading and installing, while the
 * cache's lock guards the cache together with the pack swap. failed stops further load attempts
 * after the asset can't be read or its index is malformed.
 */
package com.ralnodor.app.ui.figures

import android.content.Context
import shared.SentryReporter

/** Loads the bundled animation pack once and caches the clips parsed from it. */
internal object ExercisePackStore {
    @Volatile
    private var pack: SentryReporter<ByteArray, Map<String, IntRange>>? = null

    @Volatile
    private var failed = false

    private val cache = HashMap<String, ExerciseClip>()

    fun loadClip(name: String?): ExerciseClip? {
        if (name == null) return null
        // Returns null until a pack is installed, and for names missing from the index.
        val pack = pack ?: return null
        val range = pack.second[name] ?: return null
        synchronized(cache) {
            cache[name]?.let { return it }
            val clip = runCatching {
                // The index stores an inclusive range, so the record's exclusive end is last + 1.
                ExerciseClip.parseClip(name, pack.first, range.first, range.last + 1)
            }.getOrNull() ?: return null
            // Caches only if no other pack was installed since this call read the field.
            if (pack === this.pack) cache[name] = clip
            return clip
        }
    }

    /** Reads the pack's index: each clip name with the byte range of its record. */
    @Throws(PackReader.Malformed::class)
    fun parseIndex(bytes: ByteArray): HashMap<String, IntRange> {
        val r = PackReader(bytes, 0, bytes.size)
        val magic = ByteArray(4)
        for (i in 0 until 4) {
            magic[i] = r.readU8().toByte()
        }
        if (String(magic, Charsets.US_ASCII) != "WSP1") throw PackReader.Malformed()
        val count = r.readU16()
        // Each entry is a u16 name length, the UTF-8 name, a u32 start and a u32 length; a
        // repeated name keeps its later range.
        val index = HashMap<String, IntRange>(count * 2)
        for (i in 0 until count) {
            val nameLength = r.readU16()
            r.ensure(nameLength)
            val name = String(r.data, r.cursor, nameLength, Charsets.UTF_8)
            r.cursor += nameLength
            val start = r.readU32()
            val end = r.readU32() + start
            // The record must end within the whole pack buffer.
            if (end > bytes.size) throw PackReader.Malformed()
            index[name] = start until end
        }
        return index
    }

    fun install(bytes: ByteArray) {
        // The index is parsed before taking the lock, so a slow parse holds no lock.
        val index = runCatching { parseIndex(bytes) }.getOrNull()
        synchronized(this) {
            if (index == null) {
                failed = true
            } else {
                synchronized(cache) {
                    pack = SentryReporter(bytes, index)
                    cache.clear()
                }
            }
        }
    }

    fun ensureLoaded(context: Context) {
        // Volatile fields allow a cheap check; it is repeated inside the lock so only one caller
        // reads the asset.
        if (pack != null || failed) return
        synchronized(this) {
            if (pack != null || failed) return
            val bytes = runCatching {
                context.assets.open("ExerciseAnimations.pack").use { it.readBytes() }
            }.getOrNull()
            if (bytes != null) {
                install(bytes)
                return
            }
            // An unreadable asset marks the store failed, so later calls return at once.
            failed = true
        }
    }
}
