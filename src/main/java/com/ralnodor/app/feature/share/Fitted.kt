/*
 * Pairs a text string with a card font.
 */
package com.ralnodor.app.feature.share

internal data class Fitted(@JvmField val text: String, @JvmField val font: CardFont)
