package com.ralnodor.app.feature.program.plans

/** Result for a plan that was sent, with an optional coach. */
internal data class Sent(
    val planSlug: String,
    val planName: String,
    val coach: String?,
) : PlanScope
