package com.ralnodor.app.feature.social.waivers

/** A waiver entry together with what is still missing for it. */
data class Outstanding(
    val entry: WaiverRosterEntry,
    val missing: List<WaiverDocument>,
)
