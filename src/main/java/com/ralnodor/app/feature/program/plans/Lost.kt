package com.ralnodor.app.feature.program.plans

/** Result carrying the names of the plans that were lost. */
internal data class Lost(
    val planNames: List<String>,
) : PlanScope
