package com.ralnodor.app.feature.social.waivers

/** A waiver entry together with what is still missing for it. */
data class Outstanding(
    val entry: WaiverEntry,
    val missing: ArrayList<String>,
)
