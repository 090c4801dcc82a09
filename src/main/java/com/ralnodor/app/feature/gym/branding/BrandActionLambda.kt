/*
 * Packs several unrelated two-argument callbacks into one class. kind picks a branch of invoke,
 * and target and captured hold what that branch needs, cast back to the expected types on every
 * call. Kinds 0 to 6 each end in a side effect and return Unit, and any other kind stores a
 * CoroutineContext element into an array. If the stored objects do not match the kind, the first
 * cast throws ClassCastException.
 */
package com.ralnodor.app.feature.gym.branding

import com.ralnodor.app.feature.program.builder.BuilderActions as ProgramBuilderState
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow as PublishedWorkoutRow
import com.ralnodor.app.feature.social.ui.SocialActions
import com.ralnodor.app.feature.tools.PercentPlates
import com.ralnodor.app.feature.workout.navigateToGroup
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.PercentCalculator
import com.ralnodor.app.nav.TabNavigator as TabNavigation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.data2.AppHooks
import app.data2.WorkoutFull as SessionState
import com.ralnodor.app.ui.components.PendingSelection as RowAnchor

/** Two-argument lambda; [kind] selects which body runs. */
class BrandActionLambda : Function2<Any?, Any?, Any?> {
    /**
     * Kinds 0 to 6 each have their own branch, and every other value falls through to the
     * array-filling code after the when.
     */
    val kind: Int
    val target: Any?
    val captured: Any?

    constructor(kind: Int, target: Any?, captured: Any?) {
        this.kind = kind
        this.target = target
        this.captured = captured
    }

    /**
     * Builds kind 6 with the order swapped: welcome becomes target and routine becomes captured,
     * matching the casts in branch 6.
     */
    constructor(routine: SessionState, welcome: androidx.compose.runtime.MutableState<Any?>) : this(6, welcome, routine)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Combines the captured state's current Float with both arguments in
                // BrandPickerMath.valueAt, then passes the result to the function currently held
                // in target's state.
                val item = p1 as Float
                val qty = p2 as Float
                ((target as androidx.compose.runtime.MutableState<Any?>).value as Function1<Any?, Any?>)
                    .invoke(BrandPickerMath.valueAt(((captured as androidx.compose.runtime.MutableState<Any?>).value as Number).toFloat(), item, qty))
                return Unit
            }
            1 -> {
                // The index is only type-checked. The result is target, a dash and the name that
                // captured maps p2 to, so target "gym" and name "red" give "gym-red".
                p1 as Int
                val name = (captured as Function1<Any?, Any?>).invoke(p2)
                return (target as String) + "-" + name
            }
            2 -> {
                val index = p1 as Int
                val pos = p2 as Int
                (target as ProgramBuilderState).setRange(index, pos, captured as Set<String>)
                return Unit
            }
            3 -> {
                val from = p1 as Int
                val to = p2 as Int
                // Works on a mutable copy, so the captured list stays unchanged. For example, [a,
                // b, c] with from 0 and to 2 becomes [b, c] after removeAt(0) and then [b, c, a].
                val list = (captured as List<Any?>).toMutableList()
                list.add(to, list.removeAt(from))
                (target as Function1<Any?, Any?>).invoke(list)
                return Unit
            }
            4 -> {
                val nutrition = p1 as PublishedWorkoutRow
                val list = p2 as RowAnchor
                val state = target as SocialActions
                state.onBump.invoke(captured as PublishedWorkout, nutrition, list)
                return Unit
            }
            5 -> {
                val capacity: Double = p1 as Double
                val id = p2 as String
                val save = PercentPlates(capacity, id, (captured as PercentCalculator).exerciseName)
                androidx.navigation.p_2.m(target as androidx.navigation.NavHostController, save, null, 6)
                return Unit
            }
            6 -> {
                val routine = captured as SessionState
                val welcome = target as androidx.compose.runtime.MutableState<Any?>
                val section = p1 as String
                val icon = p2 as String
                val program = AppHooks.audienceResolver
                val appName: String? = if (program != null) program.findGroupForWorkout(routine.workout.id) else null
                if (appName != null) {
                    // Clears the pending workout id before navigating. If the Workout tab has a
                    // controller the group opens there, otherwise the Gym tab shows the group's
                    // page.
                    TabNavigation.pendingWorkoutId.value = null
                    val tab = TabNavigation.findTabController(AppTab.Workout)
                    if (tab != null) {
                        navigateToGroup(tab, routine.workout.id, appName)
                    } else {
                        TabNavigation.navigateTo(AppTab.Gym, GroupPage(appName))
                    }
                } else {
                    // No resolver, or no group found, so both strings are kept as a pair in
                    // welcome.
                    welcome.value = section to icon
                }
                return Unit
            }
        }
        val e = p1 as Unit
        val active = p2 as CoroutineContext.Element
        (target as Array<CoroutineContext>)[(captured as Ref.IntRef).element++] = active
        return e
    }
}
