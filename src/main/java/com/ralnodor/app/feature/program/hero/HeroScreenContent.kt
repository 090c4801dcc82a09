/*
 * Supplies two composable lambdas for the hero screen. One shows the draft workout summary in main
 * picker mode, with a create action that goes to the builder. The other shows the hero's
 * personal-record history for the selected profile.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.picker.DraftSummary
import com.ralnodor.app.feature.program.picker.PickerController
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.HeroPrHistory
import app.data2.WorkoutFull

fun heroDraftSummaryContent(workout: WorkoutFull, controller: PickerController): @Composable () -> Unit = {
    DraftSummary(
        draftWorkout = workout,
        mode = PickerMode.Main,
        onCreate = GoToBuilderAction(controller),
        modifier = null,
    )
}

fun heroPrContent(hero: HeroWOD): @Composable () -> Unit = {
    val slug = hero.slug
    val sessionState = PrsSessionStore.state.collectAsState()
    val recordsState = PerformanceStore.entries.collectAsState()
    val unitState = PerformancePrefs.observeUnitSystem().collectAsState()
    // Nothing is shown until a profile is selected.
    val profile = sessionState.value.myAthlete
    if (profile != null) {
        // Records are keyed by profile id. A profile with no entry gets an empty list, so
        // HeroPrHistory is still called, with no records.
        val records = recordsState.value[profile.id] ?: emptyList()
        // The stored unit preference is converted through PerformanceUnitSystem.from before
        // display.
        HeroPrHistory(slug, records, PerformanceUnitSystem.from(unitState.value))
    }
}
