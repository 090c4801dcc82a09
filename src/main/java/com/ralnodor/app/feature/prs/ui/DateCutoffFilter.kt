package com.ralnodor.app.feature.prs.ui

import java.time.LocalDate

// Each predicate accepts values that fall on or before the cutoff date.
internal fun yearNotAfter(cutoff: LocalDate): (Int) -> Boolean =
	{ year -> LocalDate.of(year, 1, 1) <= cutoff }

/**
 * Both sides are epoch days, so a day equal to cutoff.toEpochDay() passes.
 */
internal fun epochDayNotAfter(cutoff: LocalDate): (Long) -> Boolean =
	{ day -> day <= cutoff.toEpochDay() }

internal fun dateNotAfter(cutoff: LocalDate): (LocalDate) -> Boolean =
	{ it <= cutoff }
