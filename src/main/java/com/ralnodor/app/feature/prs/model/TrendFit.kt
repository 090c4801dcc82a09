package com.ralnodor.app.feature.prs.model

import java.time.LocalDate

/** A fitted trend line, given by its endpoints in date/value form. */
data class TrendFit(val startDay: LocalDate, val startValue: Double, val endDay: LocalDate, val endValue: Double)
