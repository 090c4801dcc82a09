/*
 * Fills a LazyListScope with items for one of two layouts chosen by kind, which the secondary
 * constructors set. The primary constructor stores loosely typed slots that each secondary
 * constructor fills differently, and invoke casts them back according to kind, so a slot's meaning
 * depends on which constructor built the object. In kind 0 the items come from two states: a
 * non-empty error string adds a problem item, and a null collections value adds a loading item
 * unless there is an error. Loaded collections add summary and open items, plus a closed item when
 * any closed entries exist. Kind 0 items use fixed keys, so each appears at most once.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import com.ralnodor.app.ComposeLambdaHolder as CollectionsSummary
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.feature.calendar.CalendarComposable
import com.ralnodor.app.feature.calendar.CalendarSheetContent
import com.ralnodor.app.feature.settings.SettingsComposables
import com.ralnodor.app.feature.share.ImportItemContent
import com.ralnodor.app.feature.share.SharedWorkout as SharedWorkoutImportState
import java.time.LocalDate
import app.theme.AppColors

/**
 * Lazy list content used by two screens: kind 0 fills the collections GymList,
 * kind 1 fills the shared workout import LazyColumn.
 */
class GymListContent2 private constructor(
    val kind: Int,
    val state: MutableState<*>,
    val colors: AppColors,
    val listData: Any?,
    val navigationOrPayload: Any?,
    val gymIdOrDate: Any?,
    val sectionState: Any?,
) : Function1<LazyListScope, Unit> {

    /**
     * Kind 0: the error state goes into the state slot, collectionsState into listData,
     * navController and gymId into the two middle slots and closedState into sectionState.
     */
    constructor(
        errorState: MutableState<String>,
        colors: AppColors,
        collectionsState: MutableState<GymCollections?>,
        navController: NavHostController,
        gymId: String,
        closedState: MutableState<*>,
    ) : this(0, errorState, colors, collectionsState, navController, gymId, closedState)

    /**
     * Kind 1: importState goes into sectionState and workouts into listData, with payload and date
     * in the middle slots; every cast in invoke's kind 1 branch depends on this order.
     */
    constructor(
        workouts: List<*>,
        importState: SharedWorkoutImportState,
        colors: AppColors,
        payload: WorkoutPayload,
        date: LocalDate,
        state: MutableState<*>,
    ) : this(1, state, colors, workouts, payload, date, importState)

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val error = state
                // The error state's value must be a String; any other value makes this cast throw.
                if ((error.value as String).isNotEmpty()) {
                    val problem = CalendarComposable(colors, error as MutableState<Any?>, 5)
                    scope.item(key = "problem") {
                        problem(this, currentComposer, 0)
                    }
                }
                val collections = (listData as MutableState<*>).value as GymCollections?
                if (collections == null) {
                    // Loading shows only while the collections value is null and the error string
                    // is empty; with error "timeout" and no data, the list holds just the problem
                    // item.
                    if ((error.value as String).isEmpty()) {
                        scope.item(key = "loading") {
                            LoadingSpacerContent.LoadingSpacerAlt(this)
                        }
                    }
                } else {
                    val summary = CollectionsSummary(collections, 4)
                    scope.item(key = "summary") {
                        summary(this, currentComposer, 0)
                    }
                    val navController = navigationOrPayload as NavHostController
                    val gymId = gymIdOrDate as String
                    // Kind 1 makes GymSectionContent wrap the open rows in its titled section.
                    val openSection = GymSectionContent(collections, colors, navController, gymId, 1)
                    scope.item(key = "open") {
                        openSection(this, currentComposer, 0)
                    }
                    // With an empty closed list no closed item is added at all.
                    if (collections.closed.isNotEmpty()) {
                        val closedSection = CalendarSheetContent(
                            sectionState as MutableState<*>,
                            collections,
                            colors,
                            navController,
                            gymId
                        )
                        scope.item(key = "closed") {
                            closedSection(this, currentComposer, 0)
                        }
                    }
                }
            }
            else -> {
                val header = SettingsComposables(
                    sectionState as SharedWorkoutImportState,
                    colors,
                    navigationOrPayload as WorkoutPayload,
                    4
                )
                // These items have no key, so the lazy list identifies them by position.
                scope.item {
                    header(this, currentComposer, 0)
                }
                val workouts = listData as List<*>
                // Adds one item per workout, and each item passes its index along with the whole
                // list.
                scope.itemsIndexed(workouts) { index, workout ->
                    ImportItemContent(workouts, workouts, colors)(this, index, currentComposer, 0)
                }
                // The middle slot filled from the kind 1 constructor's date is cast back to
                // LocalDate here, and the footer also receives the state slot.
                val footer = SettingsComposables(colors, gymIdOrDate as LocalDate, state, 5)
                scope.item {
                    footer(this, currentComposer, 0)
                }
            }
        }
    }
}
