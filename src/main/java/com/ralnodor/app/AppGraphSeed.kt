package com.ralnodor.app

import android.util.Log
import com.ralnodor.app.data.catalog.ExerciseCatalog
import kotlin.coroutines.cancellation.CancellationException

/** Seeds exercise catalog on startup. */
suspend fun runAppGraphColdStart() {
    // Seeding failures are logged and not rethrown so the loading flag is still set.
    runCatching { ExerciseCatalog.seedIfNeeded(AppContainer.context, AppContainer.db) }.onFailure { e ->
        if (e is CancellationException) throw e
        Log.e("AppGraph", "Exercise catalog seeding failed", e)
    }
    AppContainer.loadingState.value = true
}
