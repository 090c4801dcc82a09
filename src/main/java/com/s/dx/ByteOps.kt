package com.s.dx

/**
 * Byte-level rules of BER-TLV tags.
 */
object ByteOps {
    /** A first tag byte whose low five bits are all set is followed by more tag bytes. */
    @JvmStatic
    fun isLongForm(first: Byte): Boolean = first.toInt() and 0x1F == 0x1F

    /**
     * The number of tag bytes after the first: each with b8 set is followed by one more, so the
     * count runs to the first byte with b8 clear.
     */
    @JvmStatic
    fun lengthSize(following: ByteArray): Int {
        var size = 0
        while (size < following.size) {
            size++
            if (following[size - 1].toInt() and 0x80 == 0) break
        }
        return size
    }

    /** Overwrites every byte with zero. */
    @JvmStatic
    fun wipe(bytes: ByteArray) {
        bytes.fill(0)
    }
}
