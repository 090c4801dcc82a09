package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/** The unit system chosen on the PRs tab, under the name the plan views read it by. */
fun unitSystem(): PerformanceUnitSystem = PerformancePrefs.getUnitSystem()
