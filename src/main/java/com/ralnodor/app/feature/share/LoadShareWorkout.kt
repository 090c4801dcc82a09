package com.ralnodor.app.feature.share

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Build the workout share data on the IO dispatcher and publish the outcome, success or
 * failure, as this state's value.
 */
internal suspend fun ProduceStateScope<Result<Pair<*, *>>?>.loadShareWorkout(workoutId: String, context: Context) {
    // Any exception from building the share data is kept as a failure result rather than thrown.
    // The value stays null until loading finishes.
    value = runCatching { withContext(Dispatchers.IO) { loadWorkoutShare(workoutId, context) } }
}
