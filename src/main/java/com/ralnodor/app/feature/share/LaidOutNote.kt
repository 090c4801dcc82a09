/*
 * Bundles lines, font and width with note lines and a height.
 */
package com.ralnodor.app.feature.share

internal class LaidOutNote(
    @JvmField val lines: List<String>,
    @JvmField val font: CardFont,
    @JvmField val width: Float,
    @JvmField val noteLines: List<String>,
    @JvmField val height: Float,
)
