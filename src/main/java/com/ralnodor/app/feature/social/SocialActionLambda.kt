/*
 * Packs several no-argument screen actions into one class: each constructor stores its captures in
 * the same five generic fields, in an order set by the kind, and invoke casts them back. The typed
 * constructors fix kinds 0, 3, 4 and 5, while kinds 1 and 2 are reachable only through the
 * constructor that takes kind directly. Kinds 0 through 2 launch suspend work in a captured scope,
 * kind 3 hands off to a scheduling handler, and the rest update state or navigate synchronously.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.ui.LeaderboardState
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.Haptics
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class for several screen actions; the kind picks which captured values are used and how.
internal class SocialActionLambda private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val state: Any?,
    private val subject: Any?,
    private val source: Any?,
    private val target: Any?
) : () -> Unit {

    /**
     * Stores scope in owner, day in state, navigator in subject, backend in source and workout in
     * target, which is how kind 3 reads them back.
     */
    constructor(
        navigator: NavHostController,
        backend: GymContext,
        workout: PublishedWorkout,
        day: LocalDate?,
        scope: CoroutineScope
    ) : this(3, scope, day, navigator, backend, workout)

    /**
     * Here owner holds the selected state and state holds the selection flag, and kind 5 relies on
     * this order.
     */
    constructor(
        group: GymGroup?,
        selectionFlag: MutableState<Boolean?>,
        selected: MutableState<*>,
        results: MutableState<*>,
        page: MutableIntState
    ) : this(5, selected, selectionFlag, group, results, page)

    constructor(
        onOpen: (NavHostController, String, String?) -> Unit,
        navigator: NavHostController,
        backend: GymContext,
        group: GymGroup?,
        menuState: MutableState<Boolean>
    ) : this(4, onOpen, menuState, group, backend, navigator)

    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        subject: Any?,
        source: Any?,
        target: Any?,
        kind: Int
    ) : this(kind, scope, state, subject, source, target)

    constructor(
        scope: CoroutineScope,
        group: GymGroup?,
        backend: GymContext,
        sheet: Haptics,
        state: MutableState<*>
    ) : this(0, scope, state, group, backend, sheet)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val group = subject as GymGroup?
                val backend = source as GymContext
                val sheet = target as Haptics
                val busy = state as MutableState<Boolean>
                (owner as CoroutineScope).launch { manageGroupsRemove(group, backend, sheet, busy) }
            }
            1 -> {
                val loading = state as MutableState<Boolean>
                val period = subject as String
                val results = source as MutableState<List<Any?>>
                val page = target as MutableIntState
                (owner as CoroutineScope).launch { refreshLeaderboard(loading, period, results as MutableState<LeaderboardState>, page) }
            }
            2 -> {
                val joining = state as MutableState<Boolean>
                // The joining flag gates reentry: a second tap while a join is running does
                // nothing, and the flag is set before launching so the guard holds at once.
                if (!joining.value) {
                    joining.value = true
                    val error = subject as MutableState<String?>
                    error.value = ""
                    val code = source as String
                    val sheet = target as Haptics
                    (owner as CoroutineScope).launch { joinEveryoneAction(code, sheet, error, joining) }
                }
            }
            3 -> {
                val handler = WorkoutScheduling.onSchedule
                // With no handler registered the tap is ignored; otherwise day must be non-null or
                // the !! throws.
                if (handler != null) {
                    val backend = source as GymContext
                    val id = (target as PublishedWorkout).id
                    val day = (state as LocalDate?)!!
                    val today = LocalDate.now()
                    // A day in the past is scheduled for today instead.
                    val epochDay = (if (day.isBefore(today)) today else day).toEpochDay()
                    val callback = WorkoutSaveCallback(owner as CoroutineScope, backend, 1)
                    handler.invoke(subject as NavHostController, backend.userId, id, epochDay, callback)
                }
            }
            4 -> {
                // The menu closes before navigation is requested, and a missing group passes a
                // null group id to onOpen.
                setFlag(state as MutableState<Boolean>, false)
                val gymId = (source as GymContext).gymId
                val group = subject as GymGroup?
                val groupId = group?.id
                (owner as (NavHostController, String, String?) -> Unit).invoke(target as NavHostController, gymId, groupId)
            }
            else -> {
                // With no group the flag becomes null, otherwise false; the selection is then
                // cleared, the results emptied and the page set back to 0.
                val selection: Boolean? = if ((subject as GymGroup?) == null) null else false
                (state as MutableState<Boolean?>).value = selection
                (owner as MutableState<Any?>).value = null
                (source as MutableState<List<Any?>>).value = emptyList()
                (target as MutableIntState).intValue = 0
            }
        }
    }
}
