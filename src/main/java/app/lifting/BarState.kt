package app.lifting

/** What the bar holds: the placed plates, the weight text and the target they were planned for. */
data class BarState(
    val plates: List<Placed> = emptyList(),
    /** Weight text, as typed or formatted. */
    val text: String = "",
    /** The target [plates] were planned for, if any. */
    val target: Double? = null,
)
