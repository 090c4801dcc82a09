/*
 * Holds function values for the performance screens: enum and option labels, list keys, the log
 * page slide transition, and two that write shared state. One stores a new group order, and the
 * other saves the chosen unit system to settings.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.LoggedScore
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.prs.data.PerformanceCategoryGroup
import com.ralnodor.app.feature.prs.data.PerformanceLayoutStore
import com.ralnodor.app.feature.prs.model.HeroWODVersion
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceChartStyle
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceRecord
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.WeightUnit
import com.ralnodor.app.nav.TabNavigator
import java.time.LocalDate
import java.util.Locale

// Leaving the form slides the new page in from the end; returning to the form reverses it.
internal val logPageTransition: AnimatedContentTransitionScope<LogPage>.() -> ContentTransform = {
	if (targetState != LogPage.Form) {
		// Here it is the full width. At 300 px the new page enters from x=300 while the old page
		// moves only a third as far, to x=-100.
		slideInHorizontally { it } togetherWith slideOutHorizontally { -it / 3 }
	} else {
		// This mirrors the forward case. At 300 px the form returns from x=-100 and the leaving
		// page slides fully out to x=300.
		slideInHorizontally { -it / 3 } togetherWith slideOutHorizontally { it }
	}
}

internal val noOpRecordCallback: (PerformanceRecord) -> Unit = { }

internal val categoryTitle: (PerformanceCategory) -> String = { it.title }

internal val betterTitle: (PerformanceBetter) -> String =
	{ if (it == PerformanceBetter.Higher) "Higher" else "Lower" }

internal val rawOptionValue: (RawOption) -> String = { it.value.raw }

internal val recordKey: (PerformanceRecord) -> Any = { it.id }

/**
 * Does nothing while no athlete is loaded, because the layout is saved and uploaded per user id.
 */
internal val reorderGroups: (List<PerformanceCategoryGroup>) -> Unit = { shownInNewOrder ->
	val userId = PerformanceLayoutStore.loadedAthlete
	if (userId != null) {
		val layouts = PerformanceLayoutStore.layoutState
		val layout = layouts.value.reorderingGroups(shownInNewOrder)
		// Skipping an equal layout avoids a local write and an upload when the new order matches
		// the stored one.
		if (layout != layouts.value) {
			layouts.value = layout
			// The state is updated first, then saved locally, then an upload is scheduled 1000 ms
			// later for the same user.
			PerformanceLayoutStore.saveLocal(layout, userId, true)
			PerformanceLayoutStore.scheduleUpload(1000L, userId)
		}
	}
}

internal val recordId: (PerformanceRecord) -> Any = { it.id }

internal val weightUnitRaw: (WeightUnit) -> String = { it.raw }

internal val heroWodVersionTitle: (HeroWODVersion) -> String = { it.title }

/**
 * A true value means metric and gives "kg", otherwise "lb". distanceUnitLabel below follows the
 * same rule with "m" and "yd".
 */
internal val weightUnitLabel: (Boolean) -> String = { metric -> if (metric) "kg" else "lb" }

internal val chartStyleTitle: (PerformanceChartStyle) -> String = { it.title }

internal val repMaxLabel: (Int) -> String = { CalendarUtils.concatIntString(it, "RM") }

internal val categoryLabel: (PerformanceCategory) -> String = { it.title }

internal val inputStyleTitle: (PerformanceInputStyle) -> String = { it.title }

internal val betterLabel: (PerformanceBetter) -> String =
	{ if (it == PerformanceBetter.Higher) "Higher" else "Lower" }

internal val negateOffset: (Int) -> Int = { -it }

internal val negateValue: (Int) -> Int = { -it }

/**
 * Stores only the raw value under the "performanceUnitSystem" settings key.
 */
internal val saveUnitSystem: (PerformanceUnitSystem) -> Unit = { system ->
	AppContainer.settings.putString("performanceUnitSystem", system.raw)
}

internal val yearStart: (Int) -> LocalDate = { year -> LocalDate.of(year, 1, 1) }

internal val epochDayToDate: (Long) -> LocalDate = { day -> LocalDate.ofEpochDay(day) }

internal val openLoggedScore: (LoggedScore) -> Unit = { TabNavigator.openWorkout(it.workoutID) }

/**
 * Locale.ROOT keeps the result independent of the device locale. "squat" becomes "Squat", and an
 * empty string comes back unchanged.
 */
internal val capitalized: (String) -> String = { text -> text.replaceFirstChar { it.uppercase(Locale.ROOT) } }

internal val distanceUnitLabel: (Boolean) -> String = { metric -> if (metric) "m" else "yd" }
