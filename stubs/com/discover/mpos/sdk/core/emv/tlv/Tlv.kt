// Stand-in for the card-reader vendor's mPOS SDK (not served): a tag-length-value item, the tag
// as upper-case hex (e.g. "5F24"), the length that of the content.
package com.discover.mpos.sdk.core.emv.tlv

data class Tlv(val tag: String, var content: ByteArray? = null) {
    val length: Int
        get() = content?.size ?: 0

    /** The encoded item as upper-case hex: tag, BER length, content. */
    fun toHexString(): String {
        val size = length
        val lengthBytes = when {
            size < 0x80 -> String.format("%02X", size)
            size <= 0xFF -> String.format("81%02X", size)
            else -> String.format("82%04X", size)
        }
        return tag + lengthBytes + (content ?: ByteArray(0)).joinToString("") { String.format("%02X", it) }
    }
}
