package com.s.tlv

import com.s.codec.Clearable

/**
 * One entry of a TLV list: its header and, once known, its content.
 */
class TlvEntry(val header: TlvHeader, var content: ByteArray? = null) : Clearable {

    /** Drops the content. */
    override fun clear() {
        content = null
    }

    /** Tag, length and content as hex, e.g. 9F1A 02 0840 gives "9F1A020840". */
    override fun toString(): String =
        header.tag + "%02X".format(header.length) + (content?.joinToString("") { "%02X".format(it.toInt() and 0xFF) } ?: "")
}
