/*
 * Carries one performance entry together with whether it counts as a personal best.
 */
package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.PerformanceEntry

data class LogResult(val entry: PerformanceEntry, val isPersonalBest: Boolean)
