package com.ralnodor.app.feature.share

/**
 * Several lines that all share one font.
 */
internal data class FittedLines(val lines: List<String>, val font: CardFont)
