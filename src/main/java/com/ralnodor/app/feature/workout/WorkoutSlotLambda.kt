/*
 * Supplies two composable content slots chosen by kind. Kind 0 treats primary as
 * WorkoutScreenActions and secondary as AppColors and adds, inside a RowScope, one navBarItem for
 * each of onPlayDemo, onPlateCalculator and onOpenExercise that is non-null. Any other kind treats
 * primary as SessionScreenState and secondary as WorkoutScreenCallbacks inside a
 * BoxWithConstraintsScope, showing the workout body when a full session exists, the empty state
 * when there are no workouts, and nothing otherwise.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import app.theme.AppColors
import com.ralnodor.app.feature.workout.SessionScreenState as WorkoutDayState
import com.ralnodor.app.feature.workout.WorkoutScreenActions as ExerciseActions
import com.ralnodor.app.feature.workout.WorkoutScreenCallbacks as WorkoutDayActions
import kotlin.jvm.functions.Function3

/**
 * primary and secondary are typed Any and cast only once a branch passes its skip check, so a pair
 * of the wrong types for the kind throws ClassCastException at that point.
 */
internal class WorkoutSlotLambda(val kind: Int, val primary: Any, val secondary: Any) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as i
                var changed = (p3 as Number).toInt()
                // When the bits in mask 6 are clear, 4 or 2 is added depending on
                // composer.g(scope); for example changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as m_2).g(scope)) 4 else 2)
                }
                // The skip path needs changed and 0x13 to equal 18 and composer.D() to be true;
                // for example changed 0x12 gives 0x12 and 0x13 = 18.
                if ((changed and 0x13) == 18 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val actions = primary as ExerciseActions
                    val onWatchVideo = actions.onPlayDemo
                    val composerImpl = composer as m_2
                    composerImpl.W(2007189767)
                    val colors = secondary as AppColors
                    if (onWatchVideo != null) {
                        // Each item gets (changed and 0xe) or 0xc30, so changed 4 gives 0xc34.
                        ExerciseComponents.navBarItem(
                            scope, "Watch a video of this exercise", onWatchVideo,
                            androidx.compose.runtime.internal.f_2.c(875381951, WorkoutContentRenderer(colors, 1), composerImpl),
                            composerImpl, (changed and 0xe) or 0xc30
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.W(2007195678)
                    val onPlateCalculator = actions.onPlateCalculator
                    if (onPlateCalculator != null) {
                        ExerciseComponents.navBarItem(
                            scope, "Plate calculator", onPlateCalculator,
                            androidx.compose.runtime.internal.f_2.c(524168374, WorkoutContentRenderer(colors, 2), composerImpl),
                            composerImpl, (changed and 0xe) or 0xc30
                        )
                    }
                    composerImpl.q(false)
                    // Unlike the two items above, this one has no surrounding W and q pair.
                    val onViewHistory = actions.onOpenExercise
                    if (onViewHistory != null) {
                        ExerciseComponents.navBarItem(
                            scope, "View exercise history", onViewHistory,
                            androidx.compose.runtime.internal.f_2.c(-33815689, WorkoutContentRenderer(colors, 3), composerImpl),
                            composerImpl, (changed and 0xe) or 0xc30
                        )
                    }
                }
                return Unit
            }
            else -> {
                p1 as BoxWithConstraintsScope
                val composer = p2 as i
                val changed = (p3 as Number).toInt()
                // This branch uses mask 0x11 and value 16, so changed 0x10 qualifies for the skip
                // path.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val state = primary as WorkoutDayState
                    val session = state.full
                    val dayActions = secondary as WorkoutDayActions
                    // A non-null full session wins even when workouts is empty; the empty state
                    // needs both no session and an empty workouts list, and a null session with
                    // workouts present falls to the last branch.
                    if (session != null) {
                        val composerImpl = composer as m_2
                        composerImpl.W(-1660523023)
                        WorkoutDayContent.workoutBody(session, state, dayActions, composerImpl, 8)
                        composerImpl.q(false)
                    } else if (state.workouts.isEmpty()) {
                        val composerImpl = composer as m_2
                        composerImpl.W(-1660435014)
                        WorkoutDayContent.emptyState(state, dayActions, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        // Nothing to show yet; the group is still opened and closed.
                        val composerImpl = composer as m_2
                        composerImpl.W(-1660381198)
                        composerImpl.q(false)
                    }
                }
                return Unit
            }
        }
    }
}
