/*
 * Holds an ordered list of TLV entries, built either by scanning a byte array of tag-and-length
 * headers or by copying another list through its Tlv form. Lookup, iteration, Tlv conversion and
 * serialization all read the same mutable entries list, and clear empties each entry before
 * emptying the list.
 */
package com.s.tlv

import com.discover.mpos.sdk.core.emv.tlv.Tlv
import com.s.codec.ByteSource
import com.s.codec.Clearable
import com.s.codec.LengthCodec
import com.s.codec.TagCodec
import com.s.dx.ByteOps
import com.s.buffer.ByteArrayBuilder

class TlvEntryList : ByteSource, Clearable {
    /**
     * Public and reassignable, because the copy constructor replaces it after the primary
     * constructor has run.
     */
    var entries = mutableListOf<TlvEntry>()
    private val rawBytes: ByteArray?

    constructor(bs: ByteArray?) {
        this.rawBytes = bs;
        // Null or empty input skips parsing and leaves entries empty.
        if (rawBytes != null && rawBytes.size > 0) {
            entries.addAll(
                parseEntries()
            )
        }
    }

    /**
     * Delegates with an empty array so nothing is parsed, then rebuilds entries from the source's
     * Tlv view, keeping each Tlv's tag, length and content.
     */
    constructor(properties: TlvEntryList) : this(byteArrayOf()) {
        entries =
            properties.toTlvList().map { it.copy() }
                .map { TlvEntry(TlvHeader(it.tag, it.length), it.content) }
                .toMutableList()
    }
    /**
     * Returns the first entry with a matching tag, or null, so later duplicates are never found
     * here.
     */
    fun findEntry(tag:String): TlvEntry? = entries.find { it.header.tag == tag }

    fun forEachEntry(action: (TlvEntry) -> Unit) {
        entries.forEach(action)
    }

    // Each entry is a tag followed by a one-byte length; no value bytes follow.
    private fun parseEntries(): MutableList<TlvEntry> {
        val entriesList = mutableListOf<TlvEntry>()

        rawBytes?.let {
            var current = 0

            while (current < it.size) {

                val tagSize = if (ByteOps.isLongForm(it[current])) {

                    val bytes = it.copyOfRange(current + 1, it.size)
                    val size = ByteOps.lengthSize(bytes)

                    size + 1
                } else {
                    1
                }
                // Stops when no byte is left for the length; for example, with size 3, current 1
                // and tagSize 2, 2 >= 2 breaks.
                if (tagSize < 1 || tagSize >= it.size - current) {
                    break
                }
                val tagEnd = current + tagSize
                val tag = it.copyOfRange(current, tagEnd)
                val length = it[tagEnd]
                val contentStart = tagEnd + 1

                val intSize = LengthCodec.decodeLength(length)



                val tlvHeader = TlvHeader(TagCodec.decodeTag(tag), intSize)
                val tlvEntry = TlvEntry(tlvHeader)
                entriesList.add(tlvEntry)

                // Moves past only the tag and length byte, since no value bytes follow.
                current = contentStart
            }
        }
        return entriesList
    }

    fun toTlvList(): List<Tlv> {
        return entries.map { Tlv(it.header.tag, it.content) }
    }

    override fun clear() {
        entries.forEach { entry -> entry.clear() }
        entries.clear()
    }

    override fun toByteArray(): ByteArray {
        val b = ByteArrayBuilder()
        entries.forEach {
            // Writes only each entry's content, with no tag or length, and throws if any content
            // is null.
            b.append(it.content!!)
        }
        return b.toByteArray()
    }

    override fun toString(): String {
        return entries.joinToString(
            separator = "",
        ) { entry -> entry.toString() }
    }
}
