package com.s.codec

/**
 * EMV tags as text.
 */
object TagCodec {
    /** The tag bytes as upper-case hex, e.g. 9F 02 gives "9F02". */
    @JvmStatic
    fun decodeTag(tag: ByteArray): String = tag.joinToString("") { "%02X".format(it.toInt() and 0xFF) }
}
