package app.callbacks

/** Byte tables for percent-encoding URL query components. */
object DraftFileStore {
    /** Letters and digits: always written as they are. */
    val safeBytes: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    /** URL delimiters and marks: written as they are unless every byte must be encoded. */
    val reservedBytes: Set<Byte> = listOf(
        ':', '/', '?', '#', '[', ']', '@', '!', '$', '&', '\'', '(', ')', '*', ',', ';', '=', '-', '.', '_', '~', '+',
    ).map { it.code.toByte() }.toSet()

    /** Unreserved marks: written as they are in URL parameters. */
    val extraSafeBytes: Set<Byte> = listOf('-', '.', '_', '~').map { it.code.toByte() }.toSet()

    /** "%" and the byte's two upper-case hex digits. */
    fun percentEncode(b: Byte): String {
        val code = b.toInt() and 0xff
        return "%" + "0123456789ABCDEF"[code shr 4] + "0123456789ABCDEF"[code and 0x0f]
    }
}
