// Stand-in for the card-reader vendor's mPOS SDK (not served): a tag-length-value item, the tag
// as upper-case hex (e.g. "5F24"), the length that of the content.
package com.discover.mpos.sdk.core.emv.tlv

data class Tlv(val tag: String, val content: ByteArray? = null) {
    val length: Int
        get() = content?.size ?: 0
}
