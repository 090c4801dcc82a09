package com.ralnodor.app.feature.program.plans

/** A plan day identified by slug, week and day. */
internal data class PlanTag(
    val slug: String,
    val week: Int,
    val day: Int,
) {
    /**
     * Empty companion object; extensions on PlanTag.Companion are called as PlanTag.name().
     */
    companion object}
