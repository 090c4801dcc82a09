package com.s.codec

/**
 * Lengths in data object lists.
 */
object LengthCodec {
    /** A one-byte length, read unsigned. */
    @JvmStatic
    fun decodeLength(length: Byte): Int = length.toInt() and 0xFF
}
