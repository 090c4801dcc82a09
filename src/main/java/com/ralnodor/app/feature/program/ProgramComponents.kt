@file:JvmName("ProgramComponents")
package com.ralnodor.app.feature.program

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.program.picker.ActionRow
import com.ralnodor.app.nav.AllExercises
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.HeroWODs
import com.ralnodor.app.nav.Plans
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.ui.components.Badge
import exerciseicons.ExerciseIcons
import plansicons.PlansIcons

/** The small badge that marks something done in sequence, one after the other. */
@Composable
fun SequentialBadge() {
    Badge("Sequential")
}

/**
 * The places a workout is added to the program from, as the picker lists them: WODs, Plans and All
 * Exercises, each opened on the Program tab.
 */
@Composable
fun AddToProgramMenu() {
    Column {
        ActionRow("WODs", app.icons.c_2.f(), { TabNavigator.navigateTo(AppTab.Program, HeroWODs) }, "Opens benchmark WODs, including the Girls and Hero WODs")
        ActionRow("Plans", PlansIcons.plansIcon(), { TabNavigator.navigateTo(AppTab.Program, Plans) }, "Opens multi-week workout plans")
        ActionRow("All Exercises", ExerciseIcons.exerciseListIcon(), { TabNavigator.navigateTo(AppTab.Program, AllExercises()) }, "Opens every exercise in one list")
    }
}
