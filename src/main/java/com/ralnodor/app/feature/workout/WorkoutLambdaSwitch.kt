/*
 * Maps an integer kind to one small callback, so one class can serve as many semantics blocks,
 * navigation options, animation specs, offset functions and a notification channel builder. Each
 * call casts the untyped argument to the type that kind expects. Kinds used only for their side
 * effect return Unit, and an argument of the wrong type throws ClassCastException. Kinds 25 and 26
 * build further instances of this class to use as offset functions.
 */
package com.ralnodor.app.feature.workout

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.s_2
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.ralnodor.app.data.model.getExerciseName
import com.ralnodor.app.feature.gym.GymFlagFunction
import app.data2.WorkoutItemFull
import transitions.OffsetFunction

/** Small lambdas shared by the workout screens, selected by [kind]. */
class WorkoutLambdaSwitch(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            (o as SemanticsPropertyReceiver).contentDescription = "Close"
            Unit
        }
        // Empty semantics blocks and ignored callbacks.
        1, 3, 4, 5, 6, 8, 9, 10, 18 -> Unit
        2 -> {
            val id = o as String
            // Kind 2 takes a channel id and returns the channel object without registering it, so
            // the caller must pass it to NotificationManager before it has any effect.
            NotificationChannel(id, "Rest timer", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "When a rest between sets is over"
                enableVibration(true)
                // Android reads this as a delay followed by alternating on and off times: it
                // starts at once, then gives three 400 ms pulses with 250 ms gaps.
                vibrationPattern = longArrayOf(0L, 400L, 250L, 400L, 250L, 400L)
            }
        }
        7 -> (o as WorkoutItemFull).getExerciseName()
        11 -> {
            // Slide and fade share one 280 ms tween so both finish together, and the direction
            // flag comes from the incoming ExerciseUi state.
            val scope = o as AnimatedContentTransitionScope<*>
            val forward = (scope.targetState as ExerciseUi).forward
            (slideInHorizontally(tween(280), GymFlagFunction(forward, 18) as (Int) -> Int) +
                fadeIn(tween(280))) togetherWith
                (slideOutHorizontally(tween(280), GymFlagFunction(forward, 19) as (Int) -> Int) +
                    fadeOut(tween(280)))
        }
        12 -> (o as ExerciseUi).item.item.id
        13 -> {
            s_2.h(o as SemanticsPropertyReceiver)
            Unit
        }
        14 -> {
            (o as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        15 -> {
            (o as SemanticsPropertyReceiver).contentDescription = "View session summary"
            Unit
        }
        16 -> {
            (o as SemanticsPropertyReceiver).contentDescription = "Back to today"
            Unit
        }
        17 -> {
            s_2.e(o as SemanticsPropertyReceiver)
            Unit
        }
        19 -> {
            s_2.e(o as SemanticsPropertyReceiver)
            Unit
        }
        20 -> {
            val nav = o as NavHostController
            // The non-inclusive pop clears every destination above the graph's start destination
            // but keeps the start destination itself.
            nav.popBackStack(nav.graph.startDestinationId, false)
            Unit
        }
        21 -> {
            (o as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        22 -> -(o as Int)
        23 -> -(o as Int)
        24 -> slideInHorizontally(tween(320), OffsetFunction(19) as (Int) -> Int)
        // Kind 28 and the else branch return a third of the negated size, so a width of 300 makes
        // the slide start or end at -100; integer division truncates toward zero.
        25 -> slideOutHorizontally(tween(320), WorkoutLambdaSwitch(29) as (Int) -> Int) +
            fadeOut(tween(320), targetAlpha = 0.6f)
        26 -> slideInHorizontally(tween(320), WorkoutLambdaSwitch(28) as (Int) -> Int) +
            fadeIn(tween(320), initialAlpha = 0.6f)
        27 -> slideOutHorizontally(tween(320), OffsetFunction(19) as (Int) -> Int)
        28 -> -(o as Int) / 3
        else -> -(o as Int) / 3
    }
}
