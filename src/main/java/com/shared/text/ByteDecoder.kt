package com.shared.text

/** Reads small numbers packed into single bytes. */
object ByteDecoder {
    /** The number in the low four bits of [value] (0 to 15), as EMV's application priority indicator holds it. */
    @JvmStatic
    fun decode(value: Byte): Int = value.toInt() and 0x0F
}
