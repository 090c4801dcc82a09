package ids

/**
 * Whether two ids name the same row. The server hands ids out lowercased while local stores keep
 * them uppercased, so the comparison ignores case; a null id matches nothing.
 */
fun sameId(a: String?, b: String?): Boolean =
    a != null && b != null && a.equals(b, ignoreCase = true)
