/*
 * Pairs a list of text lines with one card font.
 */
package com.ralnodor.app.feature.share

internal data class FittedLines(@JvmField val lines: List<String>, @JvmField val font: CardFont)
