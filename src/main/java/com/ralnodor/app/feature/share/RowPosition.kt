package com.ralnodor.app.feature.share

/** A numbered share line placed at an x/y position. */
data class RowPosition(val line: ShareLine, val number: Int, val x: Float, val y: Float) {
    /**
     * Prints as Cell(...), not RowPosition, so logs show the name Cell.
     */
    override fun toString() = "Cell(line=$line, number=$number, x=$x, y=$y)"
}
