package encoding

/** Hexadecimal text to bytes. */
object HexCodec {
    /**
     * Two hex digits a byte, either case; white space between digits is skipped (the parameter
     * tables hold some). An odd count or a non-hex digit throws IllegalArgumentException.
     */
    @JvmStatic
    fun decode(text: String): ByteArray {
        val hex = text.filterNot { it.isWhitespace() }
        require(hex.length % 2 == 0) { "odd number of hex digits" }
        return ByteArray(hex.length / 2) { i ->
            val hi = Character.digit(hex[2 * i], 16)
            val lo = Character.digit(hex[2 * i + 1], 16)
            require(hi >= 0 && lo >= 0) { "invalid hex digit" }
            ((hi shl 4) or lo).toByte()
        }
    }
}
