/*
 * Immutable value pairing a PlateBar with an x offset and width.
 */
package com.ralnodor.app.feature.share

internal data class Slot(val plate: PlateBar, val xOffset: Float, val width: Float)
