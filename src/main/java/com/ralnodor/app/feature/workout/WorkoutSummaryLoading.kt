package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.getExerciseName
import com.ralnodor.app.data.model.getWarmupItems
import com.ralnodor.app.data.model.hasPlannedTargets
import com.ralnodor.app.data.model.isWeighted
import com.ralnodor.app.data.model.usesSupportedUnit
import java.util.Locale

@Composable
fun WorkoutSummaryLoadEffect(
    request: SummaryRequest,
    summaryRecords: MutableState<List<SessionPR>>,
    summaryFirstTimes: MutableState<List<SessionFirst>>,
    summaryReady: MutableState<Boolean>,
    celebrationRun: MutableIntState,
) {
    // Keyed on request, so a new request cancels the running load and starts it over.
    LaunchedEffect(request) {
        // True only on the first run for this request. It gates the haptic, the analytics event
        // and the celebration bump, so a relaunch with the same request repeats none of them.
        var pending = false
        if (request.celebrates) {
            if (WorkoutSessionCoordinator.pendingSession != request) {
                WorkoutSessionCoordinator.pendingSession = request
                pending = true
            }
        }
        if (pending) Haptics.celebrate()
        // Re-load the finished workout directly by id.
        val workout = AppContainer.workouts.getWorkout(request.workoutId) ?: return@LaunchedEffect
        if (workout.shouldRefreshPrs()) {
            refreshPRsBriefly(2500L)
        }
        val source = AppContainer.workouts.finishedWorkouts()
        val previous = previousWorkouts(workout, source)
        // Leaves of this session that were completed, or not skipped and
        // have at least one logged set.
        val sessionItems = workout.flattenGroups().filter { leaf ->
            val item = leaf.item
            item.isCompleted || (!item.isSkipped && loggedSetCount(item) > 0)
        }
        val presenter = PrDefaults.presenter
        // All prior workouts, flattened to their leaf exercises, for PR
        // comparison.
        val prevLeaves = previous.flatMap { it.flattenGroups() }
        val records = run {
            val prevCompleted = prevLeaves.filter { it.item.isCompleted }
            computeRecords(
                sessionItems,
                prevCompleted,
                { presenter.bestFor(workout, it) },
                workout.earliestDate(),
            )
        }
        summaryRecords.value = records
        // First-time lifts: logged leaves whose key appears in no completed
        // item of an earlier workout, deduped by key.
        val priorKeys = run {
            val priorCompleted = previous
                // Warmups logged in earlier sessions count as prior too.
                .flatMap { it.getWarmupItems() + it.flattenGroups() }
                .filter { it.item.isCompleted }
            priorCompleted.mapNotNull { it.exerciseKey() }.toSet()
        }
        val seenKeys = mutableSetOf<String>()
        val firsts = sessionItems
            .mapNotNull { leaf ->
                val key = leaf.exerciseKey() ?: return@mapNotNull null
                if (key in priorKeys) return@mapNotNull null
                // add returns false for a repeated key, so only the first leaf per key is kept.
                if (!seenKeys.add(key)) return@mapNotNull null
                // Heaviest logged set of the first weighted instance of this
                // exercise in the session, shown as sub ("135 lb × 8"). Null
                // if no weighted set exists.
                val sameExerciseSets = sessionItems
                    .filter { sibling -> sibling.exerciseKey() == key }
                val name = leaf.getExerciseName()
                val logged = sameExerciseSets.firstNotNullOfOrNull { sibling ->
                    val item = sibling.item
                    if (!item.isWeighted || !item.usesSupportedUnit) return@firstNotNullOfOrNull null
                    // A sibling with no completed sets yields null, so the next leaf with the same
                    // key is tried.
                    item.completedSets().maxByOrNull { it.weight }?.let { set ->
                        val weightText = when {
                            set.weight.isInfinite() || set.weight.isNaN() -> "0"
                            // Whole weights drop the decimals, so 135.0 becomes "135". The 1e15
                            // bound keeps toLong exact. Other weights use %.1f, and Locale.US
                            // gives a dot separator, so 102.5 becomes "102.5".
                            set.weight == kotlin.math.floor(set.weight) && kotlin.math.abs(set.weight) < 1e15 -> set.weight.toLong().toString()
                            else -> String.format(Locale.US, "%.1f", set.weight)
                        }
                        val unit = item.weightUnit
                        // Null reps omit the suffix, giving "135 lb" rather than "135 lb × 8".
                        // Reps are truncated to an Int.
                        val reps = set.reps?.let { " × ${it.toInt()}" } ?: ""
                        "$weightText $unit$reps"
                    }
                }
                SessionFirst(exerciseName = name, bestSet = logged)
            }
        summaryFirstTimes.value = firsts
        // Set only after both lists are written, so a ready summary never shows stale lists.
        summaryReady.value = true
        // Records without a previous best are not counted as PRs.
        val prCount = summaryRecords.value.count { it.previousBest != null }
        if (pending) Analytics.track(
            AnalyticsEvent.WorkoutFinished,
            mapOf(
                "exercises" to sessionItems.size.toString(),
                "prs" to prCount.toString(),
                "first_time_lifts" to summaryFirstTimes.value.size.toString(),
                // `set_plans` counts the logged exercises that have planned
                // targets.
                "set_plans" to sessionItems.count {
                    it.item.hasPlannedTargets
                }.toString(),
                // Hero-WoD session? "yes" when the workout matches a hero WoD.
                "hero_wod" to if (matchHeroWod(workout) != null) "yes" else "no",
            ),
        )
        // Bump celebrationRun so the summary's celebration key increments,
        // but only for a newly marked session with at least one PR.
        if (pending && prCount > 0) {
            celebrationRun.intValue += 1
        }
    }
}
