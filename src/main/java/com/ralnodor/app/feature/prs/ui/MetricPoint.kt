package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.Distance
import java.time.LocalDate

/**
 * A plotted point, anchored either to a date or to a distance.
 */
class MetricPoint {
    val x: Double
    val y: Double
    val anchor: Any

    constructor(x: Double, y: Double, date: LocalDate) {
        this.x = x
        this.y = y
        anchor = date
    }

    /**
     * Distance comes first here, so the two constructors differ by parameter order as well as
     * anchor type.
     */
    constructor(distance: Distance, x: Double, y: Double) {
        anchor = distance
        this.x = x
        this.y = y
    }

    /**
     * The y value is plotted whatever the anchor.
     */
    fun plotValue(): Double = y

    /** The plotted value, as the chart's captions read it. */
    val value: Double get() = y

    /** The day of a date-anchored point. */
    val day: LocalDate get() = anchor as LocalDate
}
