package com.ralnodor.app.feature.prs.ui

/** One session's spread band on the chart: its day [time] (epoch day) and the band's [low] and [high] per-rep values. */
class BandPoint(
    val time: Double,
    val low: Double,
    val high: Double,
)
