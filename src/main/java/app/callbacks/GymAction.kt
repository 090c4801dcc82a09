package app.callbacks

/** Header values are quoted when they contain any of these. */
object GymAction {
    val separators: Set<Char> = setOf(
        '(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r',
    )
}
