package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.NavController

/**
 * Adds [hero] to the workout being built and opens the builder ([addHeroWodToWorkout]); when its
 * movements can't all be found the screen stays and [addFailed] is raised.
 */
internal suspend fun addToWorkout(hero: HeroWOD, navigator: NavController, addFailed: MutableState<Boolean>) =
    addHeroWodToWorkout(hero, navigator as NavHostController, addFailed)
