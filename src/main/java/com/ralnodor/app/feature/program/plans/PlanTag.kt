package com.ralnodor.app.feature.program.plans

/** A plan day identified by slug, week and day. */
data class PlanTag2(
    val slug: String,
    val week: Int,
    val day: Int,
) {
    /**
     * Empty companion object; extensions on PlanTag2.Companion are called as PlanTag2.name().
     */
    companion object}
