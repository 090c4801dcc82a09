package com.ralnodor.app.feature.share

/** A line's cell on a card's grid, by its left edge and its top. */
class LineCell(@JvmField val left: Float, @JvmField val top: Float)
