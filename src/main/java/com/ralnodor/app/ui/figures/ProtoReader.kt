package com.ralnodor.app.ui.figures

import java.io.IOException

/**
 * Reads protobuf wire format from [data] between [start] and [end]: tags, varints, and
 * length-delimited strings, bytes and nested messages. readTag returns 0 at the end.
 */
class ProtoReader(private val data: ByteArray, start: Int = 0, private val end: Int = data.size) {
    private var pos = start

    /** The next field's tag (field number above three wire-type bits), or 0 at the end of the message. */
    @Throws(IOException::class)
    fun readTag(): Int = if (pos >= end) 0 else readVarint().toInt()

    @Throws(IOException::class)
    fun readVarint(): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            if (pos >= end) throw IOException("Truncated varint")
            val b = data[pos++].toInt()
            result = result or ((b and 0x7F).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
        throw IOException("Malformed varint")
    }

    @Throws(IOException::class)
    fun readBytes(): ByteArray {
        val length = readVarint()
        if (length < 0 || length > end - pos) throw IOException("Truncated field")
        val out = data.copyOfRange(pos, pos + length.toInt())
        pos += length.toInt()
        return out
    }

    @Throws(IOException::class)
    fun readString(): String = String(readBytes(), Charsets.UTF_8)

    /** A reader over the next length-delimited field, which this reader skips. */
    @Throws(IOException::class)
    fun readMessage(): ProtoReader {
        val length = readVarint()
        if (length < 0 || length > end - pos) throw IOException("Truncated message")
        val nested = ProtoReader(data, pos, pos + length.toInt())
        pos += length.toInt()
        return nested
    }

    /** Skips a field of [wireType]: 0 varint, 1 fixed 64-bit, 2 length-delimited, 5 fixed 32-bit. */
    @Throws(IOException::class)
    fun skipField(wireType: Int) {
        when (wireType) {
            0 -> readVarint()
            1 -> advance(8)
            2 -> advance(readVarint().toInt())
            5 -> advance(4)
            else -> throw IOException("Unsupported wire type $wireType")
        }
    }

    private fun advance(count: Int) {
        if (count < 0 || count > end - pos) throw IOException("Truncated field")
        pos += count
    }

    companion object {
        /** Throws when field [field] arrived with [actual] wire type instead of [expected]. */
        @JvmStatic
        @Throws(IOException::class)
        fun checkWireType(field: Int, expected: Int, actual: Int) {
            if (expected != actual) throw IOException("Field $field has wire type $actual, expected $expected")
        }
    }
}
