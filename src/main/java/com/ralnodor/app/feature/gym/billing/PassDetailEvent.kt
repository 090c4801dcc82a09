package com.ralnodor.app.feature.gym.billing

/** One row of a pass's payment timeline: what happens, when, and whether it is the pressing one. */
internal data class PassDetailEvent(val title: String, val subtitle: String, val upcoming: Boolean)
