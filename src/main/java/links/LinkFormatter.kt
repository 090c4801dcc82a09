package links

/** Turns a web link as a gym typed it into an address a browser opens. */
object LinkFormatter {
    /** [value] trimmed, with https:// put in front when it names no scheme; null when it is blank. */
    @JvmStatic
    fun normalize(value: String): String? {
        val link = value.trim()
        if (link.isEmpty()) return null
        return if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:(?!\\d+(?:[/?#]|$))").containsMatchIn(link)) link else "https://$link"
    }
}
