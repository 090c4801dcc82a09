/*
 * Implements a one-argument function whose behaviour is picked by kind. Values 0 to 8 each have
 * their own branch, and any other value takes the last branch. Each branch casts its argument and
 * the captured values to the types it expects, so a mismatched construction fails only when the
 * function is called. Branches 0, 1, 3, 7 and 8 describe items through a
 * SemanticsPropertyReceiver, and 2 returns an updated GymState. Branches 4 and 5 pass an edited
 * string onward, while 6 and the default branch work on a GraphicsLayerScope.
 */
package com.ralnodor.app.feature.calendar

import Y.b0
import androidx.compose.ui.graphics.y
import androidx.compose.ui.graphics.j
import androidx.compose.ui.graphics.i
import androidx.compose.ui.graphics.h
import androidx.compose.ui.unit.Density
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.State
import androidx.compose.runtime.h
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.feature.gym.GymRecipients
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import com.ralnodor.app.feature.program.builder.SetRowDraft
import com.ralnodor.app.feature.program.ui.ReorderState
import com.ralnodor.app.feature.workout.SessionPR
import com.ralnodor.app.nav.SendTarget
import com.ralnodor.app.ui.components.RefreshDefaults
import app.util.AppHelpers
import app.lifting.Plate as Plate2
import java.time.LocalDate

/** Semantics, graphics-layer and state-update lambdas, chosen by [kind]. */
class CalendarActionLambda2(val captured: Any?, val payload: Any?, val flag: Boolean, val kind: Int) : (Any?) -> Any {
    /**
     * Reorders its arguments into the primary constructor, and the text becomes captured.
     */
    constructor(text: String, flag: Boolean, kind: Int, payload: Any?) : this(text, payload, flag, kind)

    /**
     * Fixes kind at 4, so the function copies this draft with the typed string and passes the copy
     * to onChange.
     */
    constructor(onChange: (SetRowDraft) -> Unit, flag: Boolean, draft: SetRowDraft) : this(onChange, draft, flag, 4)

    /**
     * Reorders its arguments into the primary constructor without changing any value.
     */
    constructor(flag: Boolean, captured: Any?, payload: Any?, kind: Int) : this(captured, payload, flag, kind)

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> { p1 as SemanticsPropertyReceiver
            // With flag true, captured "5" and a weightUnit that prints as kg, the text is "Up 5
            // kg from the time before".
            val suffix = if (flag) { "Up" } else { "Down" }; val unit = (payload as WorkoutItemEntity).weightUnit; s_2.g(p1, "$suffix ${captured as String} $unit from the time before") }
        1 -> { p1 as SemanticsPropertyReceiver
            val df = localizedFormatter("EEEEdMMMM", "EEEE, MMMM d"); s_2.g(p1, (payload as LocalDate).format(df)); s_2.l(p1, captured as String); s_2.k(p1, flag) }
        2 -> { p1 as GymState
            // Returns a new state in which only memberships whose gym id AppHelpers.sameId
            // accepts are changed. showOnLeaderboard and showInGroups are each true only for their
            // own choice, so at most one is set.
            p1.copy(memberships = p1.memberships.map { membership ->
                if (AppHelpers.sameId(membership.gym.id, captured as String)) membership.copy(showOnLeaderboard = payload as LeaderboardChoice == LeaderboardChoice.Gym, showInGroups = payload == LeaderboardChoice.Groups, shareScores = flag) else membership
            }) }
        // captured and payload must both be LocalDate, and they go to
        // ScheduleFormatter.relativeDay in that order.
        3 -> { p1 as SemanticsPropertyReceiver; s_2.k(p1, flag)
            s_2.g(p1, ScheduleFormatter.relativeDay(captured as LocalDate, payload as LocalDate)) }
        // flag picks the field the typed string replaces: true writes percent and false writes
        // weight, and the rest of the draft is kept.
        4 -> { p1 as String; val mark = payload as SetRowDraft; if (flag) { (captured as (SetRowDraft) -> Unit).invoke(mark.copy(percent = p1)) } else { (captured as (SetRowDraft) -> Unit).invoke(mark.copy(weight = p1)) } }
        // Nothing is sent when flag is false or captured is null, and the branch returns Unit in
        // every case.
        5 -> { p1 as String; if (flag) { (captured as GymRecipients?)?.send(p1, payload as SendTarget) }; Unit }
        // With flag true, the layer follows the ReorderState drag offset and gets the fixed 1.02f
        // and 12f values. Otherwise only the State value is applied, converted from any Number to
        // Float.
        6 -> { p1 as GraphicsLayerScope; if (flag) { p1.y((captured as ReorderState).dragOffset.h()); p1.h(1.02f); p1.i(1.02f); p1.j(12f) } else { p1.y(((payload as State<Any?>).value as Number).toFloat()) } }
        7 -> { p1 as SemanticsPropertyReceiver
            // For example, captured "4" and a unit whose spokenName is kilogram give "4 kilogram
            // plates", and flag chooses the second text.
            s_2.g(p1, "${captured as String} ${(payload as Plate2).unit.spokenName} plates")
            s_2.l(p1, if (flag) { "In your gym" } else { "Not in your gym" }) }
        8 -> { p1 as SemanticsPropertyReceiver
            // describe() is appended after a comma only when it is non-null, and ", logged" only
            // when flag is true. For example, reps 3, Squat, captured "100", a unit printing as
            // kg, describe() null and flag false give "New 3 rep max: Squat, 100 kg".
            val pr = payload as SessionPR; val reps = pr.reps; val metric = pr.describe()?.let { ", $it" }.orEmpty(); val saved = if (flag) { ", logged" } else { "" }; s_2.g(p1, "New ${reps} rep max: ${pr.exerciseName}, ${captured as String} ${pr.unit}$metric$saved") }
        else -> { p1 as GraphicsLayerScope
            // While flag is true, the fixed RefreshingHeightDp is used. Otherwise
            // distanceFraction, floored at 0, scales ThresholdDp: a fraction of 0.5 with a
            // threshold of 80 gives 40.
            val height = if (flag) { RefreshDefaults.RefreshingHeightDp.value } else { (payload as PullToRefreshState).distanceFraction.coerceAtLeast(0f) * RefreshDefaults.ThresholdDp.value }
            p1.y((captured as Density).b0(height)) }
    }
}
