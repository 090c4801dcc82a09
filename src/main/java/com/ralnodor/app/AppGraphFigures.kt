package com.ralnodor.app

import com.ralnodor.app.ui.figures.ExercisePackStore

/** Initializes exercise figure assets. */
fun configureExerciseFigureAssets() {
    // Uses the app-wide context held by AppContainer.
    ExercisePackStore.ensureLoaded(AppContainer.context)
}
