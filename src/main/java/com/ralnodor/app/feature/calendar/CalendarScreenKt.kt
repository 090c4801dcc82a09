@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CalendarScreenKt")
/*
 * Builds the calendar screen in two layers: CalendarRoute resolves a CalendarViewModel2, collects
 * its saved workouts and pending ready-to-log list, filters and groups the workouts by month, and
 * builds stable callbacks. CalendarContent then lays out a box holding a column (top bar plus lazy
 * month list), a bottom column with an animated ready-to-log bar, and a search bar. Each
 * remembered value is rebuilt only when one of its inputs changes or no stored value exists yet.
 * When the delete callback leaves a workout in pendingDelete, the route also shows a two-option
 * dialog for deleting a repeated workout.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.animation.a
import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import callbacks.ItemLambdas
import com.ralnodor.app.StateResetAction
import com.ralnodor.app.data.model.workoutDate
import com.ralnodor.app.ui.components.AppTopBar
import composeutil.ComposeOutlines
import initializers.InitialValues
import java.time.YearMonth
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import app.theme.Dimens
import theme.ThemeLocals
import app.data2.WorkoutFull

/**
 * Calendar screen body: the month list with its top bar, the ready-to-log bar and the search field.
 */
fun CalendarContent(
    months: List<WorkoutMonth>?,
    search: String,
    onSearchChange: (String) -> Unit,
    onBack: () -> Unit,
    onOpen: (WorkoutFull) -> Unit,
    onDelete: (WorkoutFull) -> Unit,
    readyToLogCount: Int,
    onReviewReadyToLog: () -> Unit,
    composer: androidx.compose.runtime.i?,
    changed: Int,
) {
    val composer = composer as androidx.compose.runtime.m_2
    composer.Y(403761053)
    // Each parameter owns a 3-bit field in changed, starting at bit 1, in declaration order:
    // months bits 1–3, search bits 4–6, onSearchChange 7–9, onBack 10–12, onOpen 13–15, onDelete
    // 16–18, readyToLogCount 19–21, onReviewReadyToLog 22–24. An empty field is filled with the
    // higher value when the argument is reported changed and the lower value otherwise.
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or (if (composer.i(months)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer.g(search)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composer.i(onSearchChange)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composer.i(onBack)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composer.i(onOpen)) 16384 else 8192)
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or (if (composer.i(onDelete)) 131072 else 65536)
    }
    if ((changed and 1572864) == 0) {
        dirty = dirty or (if (composer.e(readyToLogCount)) 1048576 else 524288)
    }
    if ((changed and 12582912) == 0) {
        dirty = dirty or (if (composer.i(onReviewReadyToLog)) 8388608 else 4194304)
    }
    // 4793491 picks bit 0 plus the low "unchanged" bit of every field. The layout is skipped only
    // when all eight report unchanged (masked value 4793490) and composer.D() returns true;
    // otherwise the whole body runs.
    if ((dirty and 4793491) != 4793490 || !composer.D()) {
        val empty = androidx.compose.runtime.Composer.Empty
        val palette = composer.l(ThemeLocals.LocalAppColors) as AppColors
        val modifier = androidx.compose.ui.m_2.a
        val fill: Modifier = androidx.compose.foundation.layout.m0_2.c
        val background = androidx.compose.foundation.d_2.g(fill, palette.background, androidx.compose.ui.graphics.RectangleShape)
        val boxMeasurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
        val p = composer.P
        val currentCompositionLocalMap = composer.n()
        val materialized = androidx.compose.ui.a_2.d(composer, background)
        val function0 = androidx.compose.ui.node.g_2.b
        composer.a0()
        if (composer.O) {
            composer.m(function0)
        } else {
            composer.j0()
        }
        val function2 = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.O(composer, boxMeasurePolicy, function2)
        val function22 = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.O(composer, currentCompositionLocalMap, function22)
        val function23 = androidx.compose.ui.node.g_2.g
        if (composer.O || composer.M() != p) {
            ComposeOutlines.setCompositeKeyHash(p, composer, p, function23)
        }
        val function24 = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.c_2.O(composer, materialized, function24)
        val boxScope = androidx.compose.foundation.layout.o.a
        val verticalArrangement = androidx.compose.foundation.layout.h.c
        val horizontalAlignment = androidx.compose.ui.Alignment.Start
        val columnMeasurePolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val p2 = composer.P
        val currentCompositionLocalMap2 = composer.n()
        val materialized2 = androidx.compose.ui.a_2.d(composer, fill)
        composer.a0()
        if (composer.O) {
            composer.m(function0)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(composer, columnMeasurePolicy, function2)
        androidx.compose.runtime.c_2.O(composer, currentCompositionLocalMap2, function22)
        if (composer.O || composer.M() != p2) {
            ComposeOutlines.setCompositeKeyHash(p2, composer, p2, function23)
        }
        androidx.compose.runtime.c_2.O(composer, materialized2, function24)
        // onBack's field (bits 10–12) shifted right by 6 lands in bits 4–6, the slot of
        // AppTopBar's second argument; a changed onBack flagged 2048 becomes 32. The 384 covers
        // the literal title.
        AppTopBar(null, onBack, "Calendar", null, null, null, composer, ((dirty shr 6) and 112) or 384, 57)
        val dp = Dimens.screenPadding
        val paddingValues = androidx.compose.foundation.layout.c_2.d(dp, 0.0f, dp, 92f, 2)
        composer.W(-606458673)
        // The list content is rebuilt if the palette or months differ, or if the dirty bits mark
        // search (32), onDelete (131072) or onOpen (16384) as changed. These are exactly the
        // inputs WorkoutListContent captures.
        val z = composer.g(palette) or composer.i(months) or ((dirty and 112) == 32) or
            ((dirty and 458752) == 131072) or ((dirty and 57344) == 16384)
        var listContent = composer.M()
        if (z || listContent === empty) {
            // When z is false and M() returned something other than the empty marker Composer.Empty, the
            // previously built object is used as is.
            // Kind 1 takes the row's tap, then its long press: a tap opens the workout.
            val content = CalendarAction(months, palette, search, onOpen, onDelete, 1)
            composer.g0(content)
            listContent = content
        }
        val v = listContent as Function1<Any?, Unit>
        composer.q(false)
        androidx.compose.foundation.lazy.b_2.a(fill, null, paddingValues, false, null, null, null, false, v, composer, 6, 250)
        composer.q(true)
        val alignBottom = androidx.compose.ui.Alignment.BottomCenter
        val barModifier = androidx.compose.foundation.layout.m0_2.f(boxScope.a(modifier, alignBottom), 1.0f)
        val columnMeasurePolicy3 = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val p3 = composer.P
        val currentCompositionLocalMap3 = composer.n()
        val materialized3 = androidx.compose.ui.a_2.d(composer, barModifier)
        composer.a0()
        if (composer.O) {
            composer.m(function0)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(composer, columnMeasurePolicy3, function2)
        androidx.compose.runtime.c_2.O(composer, currentCompositionLocalMap3, function22)
        if (composer.O || composer.M() != p3) {
            ComposeOutlines.setCompositeKeyHash(p3, composer, p3, function23)
        }
        androidx.compose.runtime.c_2.O(composer, materialized3, function24)
        val columnScope = androidx.compose.foundation.layout.t_2.a
        // The ready-to-log bar is shown only while at least one workout is pending, so a count of
        // 0 hides it.
        val visible = readyToLogCount > 0
        composer.W(-606368135)
        var enterOffset = composer.M()
        // The enter and exit offset functions are each created once and reused on every later
        // pass, since nothing is checked for change.
        if (enterOffset === empty) {
            enterOffset = OffsetLambdas(19)
            composer.g0(enterOffset)
        }
        val enterOffsetFunction = enterOffset as (Int) -> Int
        composer.q(false)
        val enter = androidx.compose.animation.x.o(enterOffsetFunction)
            .a(androidx.compose.animation.x.e(null, 0.0f, 3))
        composer.W(-606366183)
        var exitOffset = composer.M()
        if (exitOffset === empty) {
            exitOffset = OffsetLambdas(19)
            composer.g0(exitOffset)
        }
        val exitOffsetFunction = exitOffset as (Int) -> Int
        composer.q(false)
        // The animated content is a variant-0 CalendarSummaryContent, so the bar shows
        // readyToLogCount and calls onReviewReadyToLog on click.
        androidx.compose.animation.d_2.e(
            columnScope,
            visible,
            null,
            enter,
            androidx.compose.animation.x.s(exitOffsetFunction).a(androidx.compose.animation.x.f(null, 3)),
            null,
            androidx.compose.runtime.internal.f_2.c(668904434, CalendarSummaryContent(readyToLogCount, onReviewReadyToLog), composer),
            composer,
            1600518,
            18,
        )
        composer.q(true)
        val searchModifier = androidx.compose.foundation.layout.m0_2.t(boxScope.a(modifier, alignBottom), 0.0f, 700f, 1)
        // Shifting right by 3 moves search (bits 4–6) into bits 1–3 and onSearchChange (bits 7–9)
        // into bits 4–6, matching SearchField's first two arguments; a changed search
        // flagged 32 becomes 4.
        val shifted = dirty shr 3
        androidx.compose.runtime.drawComposable(composer, (shifted and 112) or ((shifted and 14) or 384)) { SearchField(search, onSearchChange, searchModifier) }
        composer.q(true)
    } else {
        composer.Q()
    }
    // The restart lambda captures every argument together with the original changed value, not
    // dirty, so a later recomposition repeats the same comparisons.
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = CalendarContentRecompose(
            months, search, onSearchChange, onBack, onOpen, onDelete, readyToLogCount, onReviewReadyToLog, changed,
        )
    }
}

/**
 * Calendar route: groups the saved workouts by month, wires the screen callbacks and shows the
 * delete dialog for a repeated workout.
 */
fun CalendarRoute(
    nav: androidx.navigation.NavHostController,
    viewModel: CalendarViewModel2?,
    composer: androidx.compose.runtime.i?,
    changed: Int,
) {
    val composer = composer as androidx.compose.runtime.m_2
    composer.Y(1152161081)
    // Only nav's field (bits 1–3) is filled from a comparison: 4 if changed, 2 if not.
    val dirty = if ((changed and 6) == 0) (if (composer.i(nav)) 4 else 2) or changed else changed
    val model: CalendarViewModel2?
    if (((if ((changed and 48) == 0) dirty or 16 else dirty) and 19) == 18 && composer.D()) {
        composer.Q()
        model = viewModel
    } else {
        composer.S()
        // With bit 0 of changed set and composer.B() false, the supplied viewModel is kept without
        // a lookup.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.Q()
            model = viewModel
        } else {
            composer.X(1729797275)
            // Without a store owner the route cannot create its model, so it fails at once with
            // IllegalStateException.
            val localViewModelStoreOwner = androidx.lifecycle.viewmodel.compose.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Creation extras come from the owner only when it is a HasDefaultViewModelProviderFactory; any other owner gets
            // ExtrasDefaults.EMPTY.
            val defaultViewModelCreationExtras: CreationExtras =
                if (localViewModelStoreOwner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    localViewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            val created: ViewModel = androidx.compose.runtime.drawComposable(composer, 0) {
                androidx.lifecycle.viewmodel.compose.viewModel(CalendarViewModel2::class, localViewModelStoreOwner, null, null, defaultViewModelCreationExtras)
            }
            composer.q(false)
            model = created as CalendarViewModel2
        }
        composer.r()
        val uiState = androidx.lifecycle.compose.a_2.c(model!!.uiState, composer)
        // The size of this pending list becomes readyToLogCount, which decides whether the bar is
        // visible.
        val readyToLog = androidx.lifecycle.compose.a_2.c(model.store.snapshots, composer)
        val noInputs = arrayOfNulls<Any>(0)
        composer.W(-1574557338)
        var initialSearch = composer.M()
        val empty = androidx.compose.runtime.Composer.Empty
        if (initialSearch === empty) {
            initialSearch = InitialValues(18)
            composer.g0(initialSearch)
        }
        val searchInit = initialSearch as () -> Any?
        composer.q(false)
        val searchState = androidx.compose.runtime.saveable.a_2.d(
            noInputs, null, null, searchInit, composer, 3072, 6,
        ) as androidx.compose.runtime.MutableState<Any?>
        composer.W(-1574555809)
        var pending = composer.M()
        if (pending === empty) {
            // pendingDelete starts as null, and the delete dialog below is shown only while it
            // holds a workout.
            pending = androidx.compose.runtime.c_2.C(null)
            composer.g0(pending)
        }
        val pendingDelete = pending as androidx.compose.runtime.MutableState<Any?>
        composer.q(false)
        val actions = androidx.compose.runtime.drawComposable(composer, 0) { rememberViewHolder() }
        val scopeHolder = composer.M()
        val coroutineScope: CoroutineScope = (
            if (scopeHolder === empty) {
                ComposeOutlines.rememberScopeHolder(
                    androidx.compose.runtime.J_2.i(EmptyCoroutineContext, composer),
                    composer,
                )
            } else {
                scopeHolder
            } as androidx.compose.runtime.x
            ).a
        val savedList = uiState.value as List<*>?
        val searchValue = searchState.value as String
        composer.W(-1574551229)
        // Grouping is redone only when the saved list or the search text differs from the last
        // pass, so typing regroups but unrelated recompositions reuse the stored months.
        val groupingChanged = composer.g(savedList) or composer.g(searchValue)
        var cachedMonths = composer.M()
        if (groupingChanged || cachedMonths === empty) {
            val saved = uiState.value as List<WorkoutFull>?
            val groupedMonths: ArrayList<WorkoutMonth>?
            if (saved != null) {
                val query = searchState.value as String
                val monthGroups = ArrayList<WorkoutMonth>()
                // Workouts matching the search, sorted and collected into consecutive month groups.
                for (full in saved.sortedWith(SessionComparator(0))) {
                    // An empty query keeps every workout; otherwise a workout is kept when
                    // StringsKt.s returns true for its title or its clientTag.
                    if (query.length == 0 || full.workout.title.contains(query, ignoreCase = true) ||
                        full.workout.clientTag.contains(query, ignoreCase = true)
                    ) {
                        val month = YearMonth.from(workoutDate(full.workout))
                        val lastGroup = monthGroups.lastOrNull()
                        // Only adjacent matches merge. For sorted months A, A, B the result is [A:
                        // 2 workouts], [B: 1], and a month appears in a single group only if
                        // WorkoutComparator(0) keeps its workouts next to each other.
                        if (lastGroup?.month == month) {
                            val lastIndex = monthGroups.lastIndex
                            val current = monthGroups.last()
                            // The last group is replaced by a new WorkoutMonth with the workout
                            // appended, rather than changed in place.
                            val workouts = monthGroups.last().workouts + full
                            monthGroups[lastIndex] = WorkoutMonth(current.month, workouts)
                        } else {
                            monthGroups.add(WorkoutMonth(month, listOf(full)))
                        }
                    }
                }
                groupedMonths = monthGroups
            } else {
                // A null saved list gives null months, which stays distinct from an empty list
                // meaning no matches.
                groupedMonths = null
            }
            composer.g0(groupedMonths)
            cachedMonths = groupedMonths
        }
        val months = cachedMonths as List<WorkoutMonth>?
        composer.q(false)
        val searchText = searchState.value as String
        composer.W(-1574545409)
        val searchStateChanged = composer.g(searchState)
        var searchCallback = composer.M()
        if (searchStateChanged || searchCallback === empty) {
            // The updater is tied to the current searchState, so it is rebuilt whenever composer.g
            // reports that state as different.
            searchCallback = StateSetterLambda(searchState, 0)
            composer.g0(searchCallback)
        }
        val onSearchChange = searchCallback as (String) -> Unit
        // BackAction is rebuilt only when navChanged is true or no stored callback exists.
        val navChanged = com.stripe.bbpos.bbdevice.v.C(composer, false, -1574544314, nav)
        var backCallback = composer.M()
        if (navChanged || backCallback === empty) {
            backCallback = com.ralnodor.app.feature.gym.collections.NavBackAction(nav, 0)
            composer.g0(backCallback)
        }
        val onBack = backCallback as () -> Unit
        composer.q(false)
        composer.W(-1574542940)
        val actionsChanged = composer.i(actions)
        var openCallback = composer.M()
        if (actionsChanged || openCallback === empty) {
            openCallback = ItemLambdas(actions, 2)
            composer.g0(openCallback)
        }
        val onOpen = openCallback as (WorkoutFull) -> Unit
        // The delete callback depends on the coroutine scope, the model and the actions, and is
        // rebuilt when any of them differs.
        val deleteChanged = com.stripe.bbpos.bbdevice.v.D(composer, false, -1574539185, coroutineScope) or
            composer.i(model) or composer.i(actions)
        var deleteCallback = composer.M()
        if (deleteChanged || deleteCallback === empty) {
            // The callback is given pendingDelete, the state whose non-null value brings up the
            // repeated-workout dialog below.
            deleteCallback = WorkoutLaunchHandler(coroutineScope, model, actions, pendingDelete)
            composer.g0(deleteCallback)
        }
        val onDelete = deleteCallback as (WorkoutFull) -> Unit
        composer.q(false)
        val size = (readyToLog.value as List<*>).size
        composer.W(-1574522474)
        val reviewChanged = composer.i(model) or composer.i(actions)
        var reviewCallback = composer.M()
        if (reviewChanged || reviewCallback === empty) {
            reviewCallback = ActionLambdas(1, model, actions)
            composer.g0(reviewCallback)
        }
        val onReviewReadyToLog = reviewCallback as () -> Unit
        composer.q(false)
        // Passing 0 leaves every change field empty, so CalendarContent compares each argument
        // itself.
        CalendarContent(months, searchText, onSearchChange, onBack, onOpen, onDelete, size, onReviewReadyToLog, composer, 0)
        val pendingWorkout = pendingDelete.value as WorkoutFull?
        if (pendingWorkout != null) {
            composer.W(-136416299)
            val deleteOneChanged = composer.i(coroutineScope) or composer.i(model) or
                composer.i(pendingWorkout) or composer.i(actions)
            var deleteOne = composer.M()
            if (deleteOneChanged || deleteOne === empty) {
                // Variant 0 backs the option that deletes only this workout; the same inputs,
                // including pendingWorkout, decide when it is rebuilt.
                val action = LaunchActionCallback(coroutineScope, model, pendingWorkout, actions, 0)
                composer.g0(action)
                deleteOne = action
            }
            val function06 = deleteOne as () -> Unit
            composer.q(false)
            val menuAction = com.ralnodor.app.feature.program.ui.DialogOption("Delete This Workout", destructive = true, action = function06)
            composer.W(-136408197)
            val deleteFollowingChanged = composer.i(coroutineScope) or composer.i(model) or
                composer.i(pendingWorkout) or composer.i(actions)
            var deleteFollowing = composer.M()
            if (deleteFollowingChanged || deleteFollowing === empty) {
                // Variant 1 backs the option that deletes this and the following workouts, built
                // and cached the same way as variant 0.
                val action = LaunchActionCallback(coroutineScope, model, pendingWorkout, actions, 1)
                composer.g0(action)
                deleteFollowing = action
            }
            val function07 = deleteFollowing as () -> Unit
            composer.q(false)
            val menuActions = listOf(
                menuAction,
                com.ralnodor.app.feature.program.ui.DialogOption("Delete This and Following Workouts", destructive = true, action = function07),
            )
            composer.W(-136401530)
            var dismiss = composer.M()
            if (dismiss === empty) {
                // The dismiss action is created once with pendingDelete and never rebuilt, since
                // it checks no inputs.
                dismiss = StateResetAction(pendingDelete, 1)
                composer.g0(dismiss)
            }
            val function08 = dismiss as () -> Unit
            composer.q(false)
            // Both menu choices are marked destructive, and function08 is passed as the dismiss
            // action.
            androidx.compose.runtime.drawComposable(composer, 3126) {
                com.ralnodor.app.feature.program.ui.ChoiceDialog(
                    "Delete Repeated Workout",
                    "Deleting only this one keeps the other dates.",
                    menuActions,
                    function08,
                )
            }
        }
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // The restart lambda receives the resolved model rather than the original argument,
        // together with the original changed value.
        endRestartGroup.d = CalendarRouteRecompose(nav, model, changed, 0)
    }
}
