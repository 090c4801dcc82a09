package com.ralnodor.app.feature.prs.model

/** One variant of a lift family on the team board's chips: its metric and the chip's label. */
data class MetricVariant(val metric: PerformanceMetric, val label: String)
