package com.ralnodor.app.feature.tutorial

/**
 * The demo screen the tutorial stage shows. The director holds the current one, the stage draws
 * it and tags its layer with screenTag, and the locator searches under that tag.
 */
sealed interface TutorialScreen : TutorialMarker

data object CategoryScreen : TutorialScreen

data object BodyPartScreen : TutorialScreen

data object ExerciseListScreen : TutorialScreen

data object BuilderScreen : TutorialScreen

data object CalendarScreen : TutorialScreen

data object SessionScreen : TutorialScreen

/** The runner for one item of the active workout. */
data class RunnerScreen(val itemId: String) : TutorialScreen
