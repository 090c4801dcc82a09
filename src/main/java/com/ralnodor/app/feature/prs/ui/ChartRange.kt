package com.ralnodor.app.feature.prs.ui

/** The chart's trend line: from ([time], [startValue]) to ([endTime], [endValue]), times in epoch days. */
class ChartRange(
    val time: Double,
    val startValue: Double,
    val endTime: Double,
    val endValue: Double,
)
