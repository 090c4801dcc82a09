package com.ralnodor.app.feature.share

/** One resolved font choice for a piece of card text. */
data class CardFont(
    val size: Float,
    val weight: Int,
    val family: Family = Family.Sans,
    val expanded: Boolean = false,
    val italic: Boolean = false,
    val tracking: Float = 0f,
) {
    /**
     * Only size changes; weight, family, expanded, italic and tracking carry over.
     */
    fun withSize(size: Float): CardFont = copy(size = size)
}
