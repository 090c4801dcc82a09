package com.ralnodor.app.feature.program.plans

import android.os.Looper
import com.ralnodor.app.AppContainer
import java.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/** Runs [block] in the app's main scope, turning the main looper until it is done. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> onMain(block: suspend () -> T): T {
    val job = AppContainer.mainScope.async { block() }
    val deadline = System.currentTimeMillis() + 20_000
    while (!job.isCompleted) {
        // Advances the main looper's clock too, so delays and timeouts on the main thread run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(5)
    }
    return job.getCompleted()
}

/** A one-week plan starting on Mondays with one day of squats at 70%. */
fun testPlan(slug: String = "full-body") = WorkoutPlan(
    slug = slug,
    name = "Full Body",
    tagline = "",
    about = "",
    focus = WorkoutPlan.Focus.Strength,
    level = "beginner",
    startWeekday = 2,
    coach = WorkoutPlan.Coach("Ana"),
    cover = WorkoutPlan.Cover(0, 0, 0, ""),
    weeks = listOf(
        WorkoutPlan.Week(days = listOf(
            WorkoutPlan.Day(offset = 0, title = "A", blocks = listOf(
                WorkoutPlan.Block(lines = listOf(WorkoutPlan.Line("Squat", sets = 3, reps = 5, percent = 70.0))),
            )),
        )),
    ),
)
