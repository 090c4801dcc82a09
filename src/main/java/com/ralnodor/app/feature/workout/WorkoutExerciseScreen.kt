/*
 * Helpers for the workout exercise screen that tie Compose state, focus, the soft keyboard,
 * pointer gestures and saved workouts to a WorkoutItemEditor. The suspending helpers collect flows
 * or wait, then write into MutableState holders the caller owns. The toggles edit the editor's
 * current item and save it. The editor is the shared state: its current entry, typed weight and
 * rep lists, and scheduled save are read and written across these functions. Each toggle cancels
 * the scheduled save first, builds the new item, then saves with cancelPending false.
 */
package com.ralnodor.app.feature.workout

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.navigation.NavController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.getWeightMode
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.buildSetRecords
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.workout.ExerciseEntry.Box
import kotlinx.coroutines.delay
import app.data2.AppHooks
import app.data2.WorkoutItemFull

/**
 * Does nothing without a pending reps prompt. Focus goes to the reps box keyed by the item id and
 * the prompt's number. runCatching swallows the exception requestFocus throws when the requester
 * is not attached yet.
 */
private suspend fun focusAskedReps(ui: ExerciseUi, repsBox: (String, Int) -> FocusRequester) {
    val guess = ui.pendingRepsPrompt ?: return
    delay(50L)
    runCatching { repsBox(ui.item.item.id, guess).requestFocus() }
}

/**
 * Gaining focus is recorded at once, but losing it only after 80 ms. If this coroutine is
 * cancelled during that wait, false is never written, so a quick hop between boxes does not show
 * as lost focus.
 */
private suspend fun settleFocus(anyFocused: Boolean, settledFocus: MutableState<Boolean>) {
    if (anyFocused) {
        settledFocus.value = true
    } else {
        delay(80L)
        settledFocus.value = false
    }
}

private fun reportFocus(actions: WorkoutScreenActions, settledFocus: MutableState<Boolean>) {
    actions.onFocusChanged(settledFocus.value)
}

/**
 * Runs done only on a visible-to-hidden change: true then false calls it once, while false then
 * false does nothing.
 */
private fun syncImeVisibility(imeVisible: Boolean, done: () -> Unit, imeWasVisible: MutableState<Boolean>) {
    if (imeWasVisible.value && !imeVisible) done()
    imeWasVisible.value = imeVisible
}

private suspend fun androidx.compose.ui.input.pointer.PointerInputScope.dismissOnTap(done: () -> Unit) {
    detectTapGestures(onTap = { done() })
}

/**
 * snapshotFlow re-reads the current entry on each snapshot change and emits only distinct ids, or
 * null when there is no current entry.
 */
private suspend fun collectShownItemId(entry: WorkoutItemEditor, shownItemId: MutableState<String?>) {
    snapshotFlow { entry.findCurrentEntry()?.item?.id }
        .collect { id -> shownItemId.value = id }
}

private suspend fun collectWorkout(route: WorkoutExerciseRoute, entry: WorkoutItemEditor) {
    AppContainer.workouts.observeWorkout(route.workoutId).collect { entry.syncWorkout(it) }
}

private fun closeWhenSuppressed(entry: WorkoutItemEditor, nav: NavController) {
    if (entry.suppressed.value) nav.navigateUp()
}

/**
 * The first update comes 30 s after start, not immediately, then every 30 s until the coroutine is
 * cancelled.
 */
private suspend fun tickNow(now: MutableLongState) {
    delay(30_000L)
    while (true) {
        now.longValue = System.currentTimeMillis()
        delay(30_000L)
    }
}

/**
 * Loads the last note recorded for [opened] and shows it while its note sheet is still open.
 */
private suspend fun loadLastNote(opened: WorkoutItemFull, entry: WorkoutItemEditor, noteSheetFor: MutableState<String?>, lastNote: MutableState<LastNote?>) {
    // Any failure while reading workouts becomes null, which still clears the shown note if the
    // sheet is open.
    val found: LastNote? = runCatching {
        val full = entry.getFullWorkout()
        WorkoutItemEditor.getPreviousNote(opened, full, AppContainer.workouts.getSavedWorkouts())
    }.getOrNull()
    // by now the user may have closed the sheet or opened another one
    if (noteSheetFor.value == opened.item.id) lastNote.value = found
}

/** A tap on an exercise row: the block that loads [opened]'s last note for its note sheet. */
internal fun exerciseTapBlock(
    opened: WorkoutItemFull,
    entry: WorkoutItemEditor,
    noteSheetFor: MutableState<String?>,
    lastNote: MutableState<LastNote?>,
): suspend CoroutineScope.() -> Unit = { loadLastNote(opened, entry, noteSheetFor, lastNote) }

/**
 * Applies only to percentage-mode items. It takes the heaviest set weight, converted to Lb, from
 * saved items of the same exercise, leaving out this item's own id. For example, items whose
 * maxima are 135 and 185 give 185. A null weight counts as 0, so an item with no weights yields 0
 * and is dropped.
 */
internal suspend fun loadPercentages(entry: WorkoutItemEditor) {
    val entry0 = entry.findCurrentEntry() ?: return
    if (entry0.item.getWeightMode() != WeightMode.Percentage) return
    val repo = AppContainer.workouts
    val saved = repo.getSavedWorkouts()
    val name = entry0.exercise?.id
    val best = if (name != null) saved.asSequence()
        .flatMap { it.items.asSequence() }
        .filter { it.exercise?.id == name && it.item.id != entry0.item.id }
        .mapNotNull { hit -> hit.item.buildSetRecords().maxOfOrNull { it.weight ?: 0.0 }?.let { parseLoadUnit(hit.item.weightUnit).convert(it, LoadUnit.Lb) }?.takeIf { it > 0 } }
        .maxOrNull()
    else null
    // Written even when null, so a missing reference clears any earlier value.
    entry.referenceWeight.value = best
    // Performances sync only when the hooks exist and their data is loaded, and sync errors are
    // ignored.
    val prs = AppHooks.prs ?: return
    if (!prs.isDataLoaded) return
    runCatching { prs.syncPerformances() }
}

// each way of typing into a set has its own slot on the editor
private fun setWeight(entry: WorkoutItemEditor, index: Int, text: String) = entry.setInput(index, text, Box.Weights)
private fun setLeft(entry: WorkoutItemEditor, index: Int, text: String) = entry.setInput(index, text, Box.LeftWeights)
private fun setRight(entry: WorkoutItemEditor, index: Int, text: String) = entry.setInput(index, text, Box.RightWeights)
private fun setReps(entry: WorkoutItemEditor, index: Int, text: String) = entry.setInput(index, text, Box.Reps)
private fun toggleCompleted(entry: WorkoutItemEditor) = entry.toggleCompleted()

internal fun toggleOptOut(entry: WorkoutItemEditor) {
    // drop any pending save before the item changes
    entry.cancelScheduledSave()
    entry.setPaused(false)
    val cur = entry.currentItem ?: return
    val nowSkipped = !cur.isSkipped
    // an opted-out item is never left marked as completed
    val now = cur.copy(
        isSkipped = nowSkipped,
        isCompleted = if (nowSkipped) false else cur.isCompleted,
    )
    // Opting out also clears the queued-save flag; each direction has its own haptic.
    if (nowSkipped) {
        entry.saveQueued = false
        Analytics.track(AnalyticsEvent.ExerciseOptedOut)
        Haptics.click()
    } else {
        Haptics.tick()
    }
    // cancelPending is false because the scheduled save was already cancelled above.
    entry.saveItem(item = now, cancelPending = false, what = "your logged set")
}

internal fun toggleSides(entry: WorkoutItemEditor) {
    // drop any pending save so it cannot write the old shape back over this one
    entry.cancelScheduledSave(); entry.setPaused(false); Haptics.tick()
    entry.refreshSets()
    val cur = entry.currentItem ?: return
    val nowSided = !cur.logsEachSide
    val count = entry.setCount
    // toggling carries typed weights between the single value and the sides
    if (nowSided) {
        // Each side gets a copy of the single weights, padded to the set count. For example,
        // ["50","60"] with three sets gives ["50","60",""] on both sides.
        val values = (0 until count).map { i -> entry.weights.value.getOrElse(i) { "" } }
        entry.leftWeights.value = values
        entry.rightWeights.value = values
    } else {
        // the heavier side becomes the single weight
        entry.weights.value = (0 until count).map { i ->
            val value = listOfNotNull(entry.leftWeights.value.getOrElse(i) { "" }.toDoubleOrNull(), entry.rightWeights.value.getOrElse(i) { "" }.toDoubleOrNull()).maxOrNull()
            if (value == null) "" else WorkoutItemEditor.formatNumber(value) ?: ""
        }
    }
    // The typed inputs are parsed against the item with the flipped flag, so the saved item
    // matches the lists just written.
    entry.saveItem(item = entry.parseItemInputs(cur.copy(logsEachSide = nowSided), false), cancelPending = false, what = "your logged set")
}

/**
 * The Initial pass sees events before children, and requireUnconsumed false lets it start even
 * when a child took the press. It never consumes events, so children still get them.
 */
private suspend fun AwaitPointerEventScope.dismissOnDrag(onDrag: () -> Unit) {
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    var travel = 0f
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull { it.id == down.id } ?: return
        if (!change.pressed) return
        // Travel is the net signed x movement of the first pointer, so moving back and forth
        // cancels out. With a slop of 8, moves of +5 then +4 reach 9 and trigger. Lifting the
        // finger or losing the pointer ends the gesture without a call.
        travel += change.position.x - change.previousPosition.x
        // only horizontal movement past the touch slop counts as a drag, so taps pass through
        if (kotlin.math.abs(travel) > viewConfiguration.touchSlop) {
            onDrag()
            return
        }
    }
}

private suspend fun androidx.compose.ui.input.pointer.PointerInputScope.dismissKeypadOnDrag(onDrag: () -> Unit) {
    // awaitEachGesture restarts after every gesture, so each new press can trigger onDrag again.
    awaitEachGesture { dismissOnDrag(onDrag) }
}

/** The exercise body's pointer block: a tap anywhere runs [done] ([dismissOnTap]). */
internal fun tapToDismiss(done: () -> Unit): suspend androidx.compose.ui.input.pointer.PointerInputScope.() -> Unit =
    { dismissOnTap(done) }

/** The exercise body's pointer block: a sideways drag runs [onDrag] ([dismissKeypadOnDrag]). */
internal fun dragToDismiss(onDrag: () -> Unit): suspend androidx.compose.ui.input.pointer.PointerInputScope.() -> Unit =
    { dismissKeypadOnDrag(onDrag) }
