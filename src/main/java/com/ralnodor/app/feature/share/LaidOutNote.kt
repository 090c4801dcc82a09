package com.ralnodor.app.feature.share

/**
 * Note layout result: fitted lines with their font, width and height.
 */
internal class LaidOutNote(
    val lines: List<String>,
    val font: CardFont,
    val width: Float,
    val noteLines: List<String>,
    val height: Float,
)
