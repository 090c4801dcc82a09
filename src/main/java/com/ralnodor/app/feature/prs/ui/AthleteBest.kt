/*
 * Holds one athlete's best entry together with its rank and whether that entry is new.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry

class AthleteBest(
    val athlete: PerformanceAthlete,
    val rank: Int,
    val entry: PerformanceEntry,
    val isNew: Boolean,
)
