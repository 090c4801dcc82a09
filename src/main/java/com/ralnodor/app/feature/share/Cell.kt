/*
 * Positions one share line, identified by its index, at x and y.
 */
package com.ralnodor.app.feature.share

internal data class Cell(val line: ShareLine, val index: Int, val x: Float, val y: Float)
