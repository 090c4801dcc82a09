package com.ralnodor.app.feature.share

/** Distance from a line's top to its baseline for [font]: the glyph height. */
internal fun scaledFontSize(font: CardFont): Float = glyphHeight(font)

/** The card text measures the share cards lay out with. */
internal object FigureMetrics {
    fun lineHeight(font: CardFont): Float = com.ralnodor.app.feature.share.lineHeight(font)

    fun scaledFontSize(font: CardFont): Float = glyphHeight(font)

    /** [color] with its alpha byte replaced by [alpha] (0..1). */
    fun withAlpha(alpha: Float, color: Int): Int = com.ralnodor.app.feature.share.withAlpha(alpha, color)
}
