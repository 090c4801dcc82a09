package com.ralnodor.app.feature.gym.reports

/** One figure: a label, its value and an optional note. */
data class Figure(val label: String, val value: String, val note: String?)
