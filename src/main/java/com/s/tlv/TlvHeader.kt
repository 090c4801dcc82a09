package com.s.tlv

/**
 * A data object list entry's tag (upper-case hex) and length.
 */
data class TlvHeader(val tag: String, val length: Int)
