package relation

/** SQL text helpers for queries built at run time. */
object SqlText {
    /** Appends count comma-separated `?` placeholders. */
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        androidx.room.util.appendPlaceholders(builder, count)
    }
}
