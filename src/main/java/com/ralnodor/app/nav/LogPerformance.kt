package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Log Performance — [metricKey] picks the metric; [prefill] defaults to -1.0
 *  when not given. */
@Serializable
data class LogPerformance(val metricKey: String, val prefill: Double = -1.0)
