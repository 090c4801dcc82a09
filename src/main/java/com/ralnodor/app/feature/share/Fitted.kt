package com.ralnodor.app.feature.share

/**
 * Text paired with the font it was fitted at.
 */
internal data class Fitted(val text: String, val font: CardFont)
