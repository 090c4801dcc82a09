/*
 * Builds the calendar screen from the view model's flows and a shared event flow, and turns them
 * into one screen state that is rebuilt only when an input changes. It also wires the user's
 * actions to navigation, to the sync helper's delete and undo, and to a single local dialog slot.
 * The two helpers below open a stored workout for editing or start a new workout for a day. Both
 * first check the shared draft store for unsaved work; if there is any, they hand a pending
 * request to the ask callback instead. The discard prompt then replays that request through the
 * same helper after the draft is discarded.
 */
@file:JvmName("CalendarRouteKt")

package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

import com.ralnodor.app.feature.tools.access.ToolsAccess
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.extrasOf
import com.ralnodor.app.data.model.withExtras
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.nav.NavSession
import com.ralnodor.app.nav.WorkoutBuilder
import com.ralnodor.app.nav.AllWorkouts
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.feature.workout.WorkoutSession
import com.ralnodor.app.ui.components.MessageDialog

import editor.DraftEditor
import com.ralnodor.app.feature.program.ui.ChoiceDialog
import com.ralnodor.app.feature.program.ui.DialogOption
import util.randomUuid
import app.data2.WorkoutFull

import java.time.LocalDate

import kotlinx.coroutines.launch

@Composable
fun CalendarScreen(nav: NavHostController, model: CalendarViewModel = viewModel()) {
    // A null value here means the workouts have not loaded yet; the state block below treats it as
    // an empty list with isLoaded false.
    val workouts by model.events.collectAsStateWithLifecycle()
    val sessions by CalendarState2.events.collectAsStateWithLifecycle()
    val markData by model.hiddenClientTags.collectAsStateWithLifecycle()
    val displayedMonth by model.displayedMonth.collectAsStateWithLifecycle()
    val selectedDate by model.selectedDate.collectAsStateWithLifecycle()
    val sourceFilter by model.sourceFilter.collectAsStateWithLifecycle()
    val clientTag by model.clientTag.collectAsStateWithLifecycle()
    // The editingClients flag is collected under the name showCompleted and passed to
    // buildCalendarState in that argument position.
    val showCompleted by model.editingClients.collectAsStateWithLifecycle()
    val isSyncing by model.refreshing.collectAsStateWithLifecycle()
    // Only the size of this snapshot list reaches the screen state, as the last argument of
    // buildCalendarState.
    val inboxItems by model.calendarSync.snapshots.collectAsStateWithLifecycle()
    // This is read directly rather than collected, and it is listed as a remember key so that a
    // change rebuilds the state.
    val membership = ToolsAccess.gymMembershipActive.value
    val scope = rememberCoroutineScope()
    // Holds at most one prompt at a time, so opening any prompt replaces the one that was showing;
    // null shows none.
    var dialog by remember { mutableStateOf<CalendarDialog?>(null) }
    val repeatResult = remember { mutableStateOf<BulkRepeatWeekdaysResult?>(null) }
    val haptics = rememberViewHolder()
    // Today's date is taken on every recomposition and is also a remember key, so the first
    // recomposition after midnight rebuilds the state.
    val today = LocalDate.now()
    // Screens 700dp wide or wider get the wide layout.
    val wide = LocalConfiguration.current.screenWidthDp >= 700

    val state = remember(
        workouts, sessions, markData, displayedMonth, selectedDate, sourceFilter,
        clientTag, showCompleted, inboxItems, today, membership
    ) {
        // Gym access is read inside the block, so it is checked again only when one of the keys
        // above changes.
        val hasGymAccess = ToolsAccess.hasGymAccess()
        buildCalendarState(
            workouts ?: emptyList(),
            sessions,
            parseMarkData(markData),
            sourceFilter,
            clientTag,
            showCompleted,
            displayedMonth,
            selectedDate,
            today,
            hasGymAccess,
            inboxItems.size
        ).copy(isLoaded = workouts != null)
    }

    // Passed to both open helpers; when they find unsaved work, they call this to show the discard
    // prompt with the request they could not complete.
    val ask: (PendingOpen) -> Unit = { dialog = DiscardDraftPrompt(it) }

    // When canSend is false the action is null; when it is set but hostB is unset, the call does
    // nothing.
    val openInGymAction: ((WorkoutFull) -> Unit)? = if (state.canSend) {
        { full -> CalendarState2.hostB?.invoke(nav, full.workout.id) }
    } else {
        null
    }

    // Workouts that belong to a repeat series get a choice of scope first. A single workout's
    // delete result goes straight to calendarSync.show, the same sync object whose undo backs
    // onUndo.
    fun deleteWorkout(full: WorkoutFull) {
        if (full.workout.repeatSeriesID != null) {
            dialog = DeleteRepeatedPrompt(full)
        } else {
            scope.launch { model.calendarSync.show(CalendarActions.delete(full)) }
        }
    }

    // These are positional arguments. The third sets MovePrompt, which the dialog switch below
    // shows as DuplicateSheet. The fourth sets CopyPrompt, shown as RepeatSheet.
    val actions = WorkoutActions(
        { full -> TabNavigator.openWorkoutEditor(full.workout.id) },
        { full -> openWorkoutForEdit(nav, full, { dialog = CoachManagedNotice }, ask) },
        { dialog = MovePrompt(it) },
        { dialog = CopyPrompt(it) },
        { full -> WorkoutSession.share(full.workout.id) },
        openInGymAction,
        ::deleteWorkout
    )

    CalendarComposables.CalendarSection(
        state,
        CalendarCallbacks(
            onNewWorkout = { openWorkoutBuilderForDay(nav, selectedDate, ask) },
            onSelectSource = { model.sourceFilter.value = it },
            onSelectClient = { model.selectClientTag(it) },
            onToggleEditingClients = { model.editingClients.value = !model.editingClients.value },
            onRemoveClient = { model.hideClientTag(it, state.clientTags.size - 1) },
            onMonthChange = { model.showMonth(it) },
            onSelectDate = SelectDateFunction(model),
            onToday = { model.showToday() },
            onAllWorkouts = { nav.navigate(AllWorkouts) },
            workout = actions,
            onViewSession = { CalendarState2.hostA?.invoke(nav, it) },
            onUndo = { model.calendarSync.undo {} },
            onRefresh = { model.refresh() },
        ),
        isSyncing,
        wide
    )

    // Every branch clears the dialog before or as it acts, so a prompt never stays open behind the
    // work it starts.
    when (val current = dialog) {
        is MovePrompt -> DuplicateSheet(current.workout, today, { dialog = null }) { date ->
            dialog = null
            // The dialog is closed before the duplicate starts, so it doesn't wait on the coroutine.
            scope.launch { CalendarActions.duplicate(current.workout, date) }
        }
        is CopyPrompt -> RepeatSheet(current.workout, today, { dialog = null }) { days, until ->
            dialog = null
            // A light tick once the repeat has made workouts (RepeatAction).
            WeekdaysUntilHandler(scope, repeatResult, Repeat(current.workout), haptics)(days, until)
        }
        is DeleteRepeatedPrompt -> {
            // Both choices launch on the screen scope and send their result to calendarSync.show,
            // so either deletion is offered for undo the same way.
            val options = listOf(
                DialogOption(
                    "Delete This Workout",
                    destructive = true,
                    action = { scope.launch { model.calendarSync.show(CalendarActions.delete(current.workout)) } }
                ),
                DialogOption(
                    "Delete This and Following Workouts",
                    destructive = true,
                    action = { scope.launch { model.calendarSync.show(CalendarActions.deleteSeries(current.workout)) } }
                )
            )
            ChoiceDialog(
                "Delete Repeated Workout",
                "Deleting only this one keeps the other dates.",
                options,
                { dialog = null }
            )
        }
        // Dismissing and confirming both just close the notice; no other action follows.
        CoachManagedNotice -> MessageDialog(
            title = "Your coach manages this workout",
            message = "You can log it as usual. When your coach changes it, the changes come through here, and your logged sets stay as you logged them.",
            onDismiss = { dialog = null },
            onConfirm = { dialog = null }
        )
        is DiscardDraftPrompt -> {
            // If no draft store exists, the message stays empty.
            val store = NavSession.draftStore
            var message = ""
            if (store != null) {
                // A non-null editing id means the draft edits an existing workout; otherwise it is
                // a new workout, described by its exercise count.
                message = if (store.editingIdFlow.value != null) {
                    "You have changes to another workout that aren't saved. Continuing discards them."
                } else {
                    // One exercise gives "1 exercise"; zero or two give "0 exercises" or "2
                    // exercises".
                    val size = store.draft?.items?.size ?: 0
                    "You have a workout with $size exercise${if (size != 1) "s" else ""} that isn't saved. Continuing discards it."
                }
            }
            // The only option discards the draft and then replays the pending request through the
            // same helper, which runs its own unsaved check again.
            val options = listOf(
                DialogOption(
                    "Discard and Continue",
                    destructive = true,
                    action = {
                        dialog = null
                        NavSession.draftStore?.discard()
                        when (val pending = current.pending) {
                            is EditWorkoutPending -> openWorkoutForEdit(nav, pending.workout, { dialog = CoachManagedNotice }, ask)
                            is NewWorkoutPending -> openWorkoutBuilderForDay(nav, pending.day, ask)
                        }
                    }
                )
            )
            ChoiceDialog("Workout in Progress", message, options, { dialog = null })
        }
        null -> {}
    }
}

fun openWorkoutForEdit(
    nav: NavHostController,
    full: WorkoutFull,
    coachManaged: () -> Unit,
    ask: (PendingOpen) -> Unit
) {
    // A workout linked to a gym assignment is never copied into a draft while a gym is current;
    // the caller's notice is shown instead.
    if (GymAccount.currentGymId != null && AssignedWorkoutSync.isLinked(full.workout.id)) {
        coachManaged()
        return
    }
    val store = NavSession.draftStore
    // A new draft (no editing id) counts as unsaved once it holds any item. A draft of an existing
    // workout relies on hasUnsavedChanges. No store or no draft counts as nothing unsaved.
    var hasUnsaved = false
    if (store != null) {
        val draft = store.draft
        if (draft != null) {
            hasUnsaved = if (store.editingIdFlow.value == null) {
                draft.items.isNotEmpty()
            } else {
                store.hasUnsavedChanges
            }
        }
    }
    if (hasUnsaved) {
        ask(EditWorkoutPending(full))
        return
    }
    // Without a draft store, this step is skipped and the builder opens with whatever it already
    // has.
    val editor = NavSession.draftStore
    if (editor != null) {
        editor.savingState.value = false
        val source = full.workout
        // A new WorkoutEntity carries over the source's date, title, client tag, notes and series
        // id, and withExtras adds the source's extras.
        val workout = withExtras(
            WorkoutEntity(
                date = source.date,
                title = source.title,
                clientTag = source.clientTag,
                notes = source.notes,
                repeatSeriesID = source.repeatSeriesID
            ),
            extrasOf(source)
        )
        // Maps the id of every copied group and item back to the id it was copied from.
        val originalIds = LinkedHashMap<String, String>()
        // Maps each old group id to its copy's id, so the items copied below can point at the new
        // groups.
        val groupIds = LinkedHashMap<String, String>()
        val groups = ArrayList<SupersetGroupEntity>()
        // Groups must be copied before items, or groupIds would be empty and every item would lose
        // its group.
        for (group in full.supersetGroups) {
            val copy = SupersetGroupEntity(workoutId = workout.id, order = group.order, blockID = group.blockID)
            groups.add(copy)
            groupIds[group.id] = copy.id
            originalIds[copy.id] = group.id
        }
        val items = ArrayList<WorkoutItemEntity>()
        val exercises = LinkedHashMap<String, ExerciseEntity>()
        for (entry in full.items) {
            val item = entry.item
            val groupID = item.groupID
            val copy = item.copy(
                id = randomUuid(),
                workoutId = workout.id,
                groupID = if (groupID != null) groupIds[groupID] else null
            )
            items.add(copy)
            originalIds[copy.id] = item.id
            val exercise = entry.exercise
            if (exercise != null) {
                // Keyed by exercise id, so several items using one exercise keep a single entry.
                exercises[exercise.id] = exercise
            }
        }
        editor.draft = DraftEditor(workout, items, groups, exercises)
        // The source id is recorded as the id being edited; the unsaved checks read the editing id
        // to tell editing from creating.
        editor._editingId.value = source.id
        editor.editingSourceIDs = originalIds
        editor.pendingSent = null
        // Taken after the draft and ids are set, so this fingerprint describes the copied draft
        // before any user change.
        editor.pristineFingerprint = editor.fingerprint(editor.draft!!.snapshot())
        // Saved only after every field above is assigned, so the file holds the complete draft.
        editor.saveToFile()
    }
    nav.navigate(WorkoutBuilder)
}

fun openWorkoutBuilderForDay(nav: NavHostController, day: LocalDate, ask: (PendingOpen) -> Unit) {
    val store = NavSession.draftStore
    var hasUnsaved = false
    if (store != null) {
        val draft = store.draft
        if (draft != null) {
            // Same unsaved rule as in openWorkoutForEdit: items in a new draft, or
            // hasUnsavedChanges when editing.
            hasUnsaved = if (store.editingIdFlow.value == null) {
                draft.items.isNotEmpty()
            } else {
                store.hasUnsavedChanges
            }
        }
    }
    if (hasUnsaved) {
        ask(NewWorkoutPending(day))
        return
    }
    // With no draft store the builder still opens, but no new draft is started for the day.
    NavSession.draftStore?.startNewDraft(day)
    nav.navigate(WorkoutBuilder)
}
