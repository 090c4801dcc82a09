package com.ralnodor.app.feature.gym.schedule

import java.time.DayOfWeek
import java.time.LocalTime

/** A coach with their minutes, product id, and weekly hours. `product` and
 * `cents` may be null; `cents` is the coach's own price, null when unpriced. */
data class PtCoach(
    val coach: Coach,
    val minutes: Int,
    val product: String?,
    val cents: Long?,
    val hours: Map<DayOfWeek, Pair<LocalTime, LocalTime>>,
)
