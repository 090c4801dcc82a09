package com.ralnodor.app

import com.ralnodor.app.data.catalog.ExerciseCatalog

/** Seeds exercise catalog on startup. */
suspend fun runAppGraphColdStart() {
    // Seeding failures are swallowed so the loading flag is still set.
    runCatching { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }
    AppContainer.loadingState.value = true
}
