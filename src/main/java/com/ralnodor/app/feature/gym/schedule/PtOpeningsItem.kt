package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.ZoneId

// Lazy list item that shows the personal-training openings of one coach.
internal fun PtOpeningsItem(
    coach: PtOpenings.Coach,
    zone: ZoneId,
    date: LocalDate,
    openings: MutableState<PtOpenings?>,
    hideCoach: MutableState<Boolean>,
    selectedCoach: MutableState<PtOpenings.Coach?>
): @Composable LazyItemScope.() -> Unit = {
    val currency = openings.value?.currency
    val coachOnly = !hideCoach.value
    ptSlotList(
        coach = coach,
        currency = currency,
        zone = zone,
        date = date,
        showCoach = coachOnly,
        onBook = { selectedCoach.value = coach }
    )
}
