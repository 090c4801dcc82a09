@file:JvmName("ShareCardsKt")
@file:JvmMultifileClass
package com.ralnodor.app.feature.share

import kotlin.math.max
import kotlin.math.min

internal fun layoutTitle(
    label: String,
    card: CardRenderer,
    labelFont: CardFont,
    title: String,
    availableWidth: Float
): LaidOutNote {
    var sized = availableWidth
    // The label column is at most 120 wide and 5 lines. The title gets the rest, less a 12 gap.
    val reserved = if (label.isNotEmpty()) min(card.measureText(label, labelFont), 120f) else 0f
    val labelLines = if (label.isNotEmpty()) card.wrapText(label, labelFont, reserved, maxLines = 5) else emptyList()
    if (label.isNotEmpty()) {
        sized = sized - reserved - 12
    }
    // The largest of 58, 50, 42 that fits on one line wins. Otherwise the title wraps to at most 3
    // lines from 38, scaling down as far as 0.35.
    val fittingSize = listOf(58f, 50f, 42f).firstOrNull {
        card.measureText(title, CardFont(it, 900, expanded = true)) <= sized
    }
    val titleFont: CardFont
    val lines: List<String>
    if (fittingSize != null) {
        titleFont = CardFont(fittingSize, 900, expanded = true)
        lines = listOf(title)
    } else {
        val textBlock = card.fitWrapped(title, CardFont(38f, 900, expanded = true), sized, 3, 0.35f)
        lines = textBlock.lines
        titleFont = textBlock.font
    }
    val blockHeight = CardRenderer.linesHeight(lines.size, titleFont, 0f)
    val labelHeight = if (label.isNotEmpty()) CardRenderer.linesHeight(labelLines.size, labelFont, 0f) + 6 else 0f
    // The block is as tall as the taller of the title and the label plus 6.
    return LaidOutNote(lines, titleFont, reserved, labelLines, max(blockHeight, labelHeight))
}
