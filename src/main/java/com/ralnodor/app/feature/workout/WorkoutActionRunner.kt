/*
 * Runs one of nine click handlers, chosen by an integer action code, when the object is invoked as
 * a no-argument function. The three untyped fields, owner, context and firstState, are cast inside
 * each branch to the types that branch needs. The arguments passed in must therefore match the
 * chosen action, or invoke fails with a cast error. The secondary constructors only reorder their
 * arguments into the private one, and the scope-based one fixes the action at 1. Branches share
 * singletons such as Haptics, AssignedWorkoutSync and LivePRs, and change Compose state owned by
 * the caller.
 */
package com.ralnodor.app.feature.workout

import Y.b0
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import com.ralnodor.app.feature.gym.WorkoutAudienceResolver
import com.ralnodor.app.ui.components.PendingSelection
import com.ralnodor.app.ui.components.SelectionStore
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.data2.WorkoutFull
import app.util2.AppUtils
import androidx.compose.ui.unit.Density

/**
 * Click handlers of the workout screens; [action] selects which one runs.
 */
class WorkoutActionRunner private constructor(
    private val action: Int,
    private val owner: Any?,
    private val context: Any?,
    private val firstState: Any?,
) : () -> Unit {
    constructor(action: Int, owner: Any?, context: Any?, workoutId: String?) : this(
        action,
        owner,
        context,
        workoutId as Any?
    )

    /**
     * Fixes the action at 1: the callbacks become owner, the scope becomes context and the error
     * flag becomes firstState.
     */
    constructor(scope: CoroutineScope, setupError: MutableState<Boolean>, callbacks: WorkoutScreenCallbacks) : this(
        1,
        callbacks,
        scope,
        setupError
    )

    /**
     * Puts coordinateGroups in firstState, so it reaches whichever branch the action selects.
     */
    constructor(coordinateGroups: Any?, owner: Any?, context: Any?, action: Int) : this(
        action,
        owner,
        context,
        coordinateGroups
    )

    override fun invoke() {
        when (action) {
            0 -> {
                // A null workout id ends the click before any sync or launch.
                val workoutId = firstState as String? ?: return
                val audience = owner as WorkoutAudienceResolver?
                if (audience != null) {
                    // Links are keyed by the upper-cased id, and Locale.ROOT keeps the case
                    // mapping the same in every device locale.
                    val key = workoutId.uppercase(Locale.ROOT)
                    val moved = AssignedWorkoutSync.links[key]
                    if (moved != null) {
                        // The applied revision is marked as seen and saved before the launch, and
                        // the launch still runs when no resolver was given.
                        AssignedWorkoutSync.links[key] = moved.copy(
                            seenRevision = moved.appliedRevision,
                        )
                        AssignedWorkoutSync.save()
                    }
                }
                (context as CoroutineScope).launch(block = workoutSessionAction6Block(audience, workoutId))
            }
            1 -> {
                val setupError = firstState as MutableState<Boolean>
                // The error flag is raised before the coroutine starts, so it is already true when
                // the launched block runs.
                setupError.value = true
                (context as CoroutineScope).launch(
                    block = workoutSessionContent1Block(owner as WorkoutScreenCallbacks, setupError)
                )
            }
            2 -> {
                val plate = firstState as WhiteboardRow
                // A bumped row only gives a click, while any other row selects the owner's pending
                // item. The row callback then runs in both cases if it is present.
                if (plate.bumped) Haptics.click() else SelectionStore.select((owner as PendingSelection).item)
                (context as ((WhiteboardRow) -> Unit)?)?.invoke(plate)
            }
            3 -> {
                val accumulated = context as MutableFloatState
                // Fires the owner callback only when the accumulated drag is below the negated
                // value that b0 gives for 30f. If that value is 40, a drag of -50 fires and -20
                // does not. The total is reset to zero either way.
                if (accumulated.floatValue < -(firstState as Density).b0(30f)) (owner as () -> Unit).invoke()
                accumulated.floatValue = 0f
            }
            4 -> {
                val momentId = (firstState as WorkoutMoment).workoutId
                dismissLivePR(owner as MutableState<WorkoutMoment?>, context as MutableState<CelebrationStyle?>, momentId, true)
            }
            5 -> {
                // Logs every unlogged record of the summary for the given date, tagged log_all,
                // then gives a double haptic.
                LivePRs.logNewPrs((owner as SummaryUi).unloggedRecords(), context as LocalDate, firstState as String, "log_all")
                Haptics.doubleClick()
            }
            6 -> {
                val block = context as WorkoutBlock
                (owner as WorkoutScreenCallbacks).onSeeWhiteboard(block.blockId, firstState as String)
            }
            7 -> {
                val url = firstState as String
                val urlState = owner as MutableState<String?>
                val androidContext = context as Context
                Haptics.click()
                // An in-app viewer is used when the player slot (l1.a_2.d) is set. Otherwise an external
                // browser is used.
                if (l1.a_2.d != null) {
                    urlState.value = url
                } else {
                    // Fall back to an external browser; failures are ignored.
                    runCatching {
                        // The new-task flag lets the start work when the context is not an
                        // activity.
                        androidContext.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
            else -> {
                val menuOpen = context as MutableState<Boolean>
                // The menu is closed before the workout is selected.
                menuOpen.value = false
                val workoutSessionCallbacks = firstState as WorkoutScreenCallbacks
                val workoutData = owner as WorkoutFull
                workoutSessionCallbacks.onSelectWorkout(workoutData.workout.id)
            }
        }
    }
}
