/*
 * Holds the editable state of one workout session screen: the selected item, the per-set text
 * inputs and an in-memory copy of the full workout. Typed values go through setInput, which marks
 * the set as touched and restarts a debounced save job. The save runs when that job fires, or
 * earlier when a flush, an item switch or a set completion cancels it. At that point commitPending
 * or flushPending parse the texts back into an item, may mark the item completed, and saveItem
 * stores it in fullWorkout and queues it on SessionWrites. resetInputs must run after the selected
 * item changes, because refreshing and saving only act while lastItemId matches the current item.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.*
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import app.data2.AppHooks
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull

/**
 * Editing state for the current workout item: the selected item, the typed weight/reps inputs,
 * completing a set and completing the whole item, the pending debounced save, updating the held
 * full workout and handing the changed item to [SessionWrites].
 */
class ExerciseEntry(
    private val workoutId: String,
    firstItemId: String,
    private val scope: CoroutineScope,
) {
    /** Which input column of a set row is being edited. */
    enum class Box { Weights, Reps, LeftWeights, RightWeights }

    /**
     * Id of the selected item, held in Compose state so the screen recomposes when selectItem
     * changes it.
     */
    private val itemId: MutableState<String> = mutableStateOf(firstItemId)
    /**
     * In-memory copy of the workout. saveItem replaces it with a copy that carries the changed
     * item, so reads see the edit at once.
     */
    internal val fullWorkout: MutableState<WorkoutFull?> = mutableStateOf(null)

    /**
     * Item the current input lists were built for, set only by resetInputs. Refreshing and saving
     * are skipped while it differs from the selected item, so texts typed for one item are never
     * written onto another.
     */
    internal var lastItemId: String? = null
    /**
     * Set by setInput and cleared by resetInputs and flushPending. flushPending writes nothing
     * unless it is true.
     */
    private var hasUnsavedLogs: Boolean = false
    /**
     * Set on every input change and cleared when runLivePrCheck launches a check. An unforced
     * check runs only while this is true.
     */
    internal var saveQueued: Boolean = false
    /**
     * Pending debounced save started by scheduleSave, or null when none is waiting.
     */
    internal var saveJob: Job? = null
    private val checksEnabled: Boolean = true

    /**
     * Text per set, indexed by set number. A list can be shorter than setCount until refreshSets
     * or setInput pads it.
     */
    internal val weights: MutableState<List<String>> = mutableStateOf(emptyList())
    private val reps: MutableState<List<String>> = mutableStateOf(emptyList())
    internal val leftWeights: MutableState<List<String>> = mutableStateOf(emptyList())
    internal val rightWeights: MutableState<List<String>> = mutableStateOf(emptyList())
    /**
     * While true, the debounced commit does not auto-complete the item. selectItem and completeSet
     * clear it.
     */
    internal val paused: MutableState<Boolean> = mutableStateOf(false)
    internal val suppressed: MutableState<Boolean> = mutableStateOf(false)

    fun getItemId(): String = this.itemId.value
    fun setItemId(id: String) {
        this.itemId.value = id
    }

    fun getFullWorkout(): WorkoutFull? = this.fullWorkout.value

    private fun setFullWorkout(workoutFull: WorkoutFull?) {
        this.fullWorkout.value = workoutFull
    }

    /**
     * Navigation order: warm-up items first, then the items of the groups flattened. It is empty
     * while no workout is loaded.
     */
    private val allItems: List<WorkoutItemFull>
        get() {
            val fullWorkout = this.fullWorkout.value
            if (fullWorkout != null) {
                return fullWorkout.getWarmupItems() + fullWorkout.flattenGroups()
            }

            return emptyList()
        }

    /**
     * Looks the selected id up in the workout's items list. Returns null when no workout is loaded
     * or the id is absent.
     */
    internal fun findCurrentEntry(): WorkoutItemFull? {
        val fullWorkout = this.fullWorkout.value
        if (fullWorkout == null) return null
        return fullWorkout.items.find { it.item.id == itemId.value }
    }

    /**
     * Position in allItems, or -1 when the selected id is not there.
     */
    private val indexOfItem: Int
        get() = allItems.indexOfFirst { it.item.id == itemId.value }

    val currentItem: WorkoutItemEntity?
        get() = findCurrentEntry()?.item

    /**
     * Null for the first item and when the selected id is not found (index -1).
     */
    fun previousEntry(): WorkoutItemFull? {
        val index = indexOfItem
        if (index <= 0) return null
        return allItems[index - 1]
    }

    fun nextEntry(): WorkoutItemFull? {
        val index = indexOfItem
        // With 5 items, index 4 is the last one (4 >= 5 - 1) and yields null. An index of -1 also
        // yields null.
        if (index < 0 || index >= allItems.size - 1) return null
        return allItems[index + 1]
    }

    /**
     * Never below 1, so a missing item or a stored sets value of 0 or less still gives one set
     * row.
     */
    val setCount: Int
        get() = max(currentItem?.sets ?: 1, 1)

    val firstUnmarkedSet: Int
        get() {
            val currentItem = currentItem ?: return 0
            // First set index with no completed load. Returns 0 when every set has a load or no
            // item is selected.
            return (0 until setCount).find { !currentItem.hasCompletedLoad(it) } ?: 0
        }

    fun getWeights(): List<String> = this.weights.value
    fun getReps(): List<String> = this.reps.value
    fun getLeftWeights(): List<String> = this.leftWeights.value
    fun getRightWeights(): List<String> = this.rightWeights.value
    fun getPaused(): Boolean = this.paused.value
    fun setPaused(z: Boolean) {
        this.paused.value = z
    }
    fun getSuppressed(): Boolean = this.suppressed.value
    fun setSuppressed(z: Boolean) {
        this.suppressed.value = z
    }

    /**
     * Set index that completeSet asks reps for before it completes the item; exposed as
     * repsPromptIndex.
     */
    private val firstOpenSet: MutableState<Int?> = mutableStateOf(null)
    private fun getFirstOpenSet(): Int? = this.firstOpenSet.value
    private fun setFirstOpenSet(num: Int?) {
        this.firstOpenSet.value = num
    }

    internal val selectedSet: MutableState<Int?> = mutableStateOf(null)
    fun getSelectedSet(): Int? = this.selectedSet.value
    fun setSelectedSet(num: Int?) {
        this.selectedSet.value = num
    }

    private val editing: MutableState<Boolean> = mutableStateOf(true)
    fun getEditing(): Boolean = this.editing.value
    fun setEditing(z: Boolean) {
        this.editing.value = z
    }

    /**
     * autoSets holds set indices whose reps text parseItemInputs keeps even without a weight.
     * touchedSets holds indices the user typed into, which refreshSets leaves alone.
     */
    private val autoSets: MutableSet<Int> = mutableSetOf()
    private val touchedSets: MutableSet<Int> = mutableSetOf()

    /**
     * Rebuilds every input list from the stored values of the selected item and records that item
     * in lastItemId. It drops unsaved state and both set trackers, so pending typing must be
     * flushed first, as selectItem does.
     */
    fun resetInputs() {
        val currentItem = currentItem ?: return
        lastItemId = currentItem.id
        setFirstOpenSet(null)
        hasUnsavedLogs = false
        touchedSets.clear()
        autoSets.clear()

        val count = this.setCount
        val newWeights = MutableList(count) { "" }
        val newLeft = MutableList(count) { "" }
        val newRight = MutableList(count) { "" }
        val newReps = MutableList(count) { "" }

        for (i in 0 until count) {
            fillRow(currentItem, i, newWeights, newLeft, newRight, newReps)
        }

        weights.value = newWeights
        leftWeights.value = newLeft
        rightWeights.value = newRight
        reps.value = newReps
    }

    /**
     * Writes row i of the four lists from the stored item. Weights come from the completed values.
     * The side columns stay empty unless the item logs each side.
     */
    private fun fillRow(
        item: WorkoutItemEntity,
        i: Int,
        newWeights: MutableList<String>,
        newLeft: MutableList<String>,
        newRight: MutableList<String>,
        newReps: MutableList<String>
    ) {
        newWeights[i] = WorkoutUtils.formatWeight(item.completedWeights.getOrNull(i))
        newLeft[i] = when {
            !item.logsEachSide -> ""
            else -> WorkoutUtils.formatWeight(item.completedLeftWeights.getOrNull(i))
        }

        newRight[i] = when {
            !item.logsEachSide -> ""
            else -> WorkoutUtils.formatWeight(item.completedRightWeights.getOrNull(i))
        }

        val completedRep = item.getCompletedReps(i)
        newReps[i] = when {
            completedRep != null -> completedRep.toString()
            else -> {
                // Without completed reps, the planned target is shown only in Reps mode and only
                // when above 0. For example, planned 8 gives "8", while planned 0 or another mode
                // gives "".
                val target = if (item.getRepsMode() == RepsMode.Reps) {
                    item.getPlannedReps(i)?.takeIf { it > 0 }
                } else {
                    null
                }
                target?.toString() ?: ""
            }
        }

        // Adds the row to autoSets when stored reps exist and either no load is stored or the reps
        // differ from the planned target. With planned 8 and a stored load, completed 10 adds the
        // row and completed 8 removes it.
        if (completedRep == null) {
            autoSets.remove(i)
        } else if (
            !item.hasCompletedLoad(i) ||
            (
              if (item.getRepsMode() == RepsMode.Reps) item.getPlannedReps(i)?.takeIf { it > 0 } else null
              ) != completedRep
        ) {
            autoSets.add(i)
        } else {
            autoSets.remove(i)
        }
    }

    /**
     * Brings the lists in line with the stored item after it changed, for example when its set
     * count grew, without overwriting rows the user typed into. Does nothing when the inputs
     * belong to another item.
     */
    fun refreshSets() {
        val currentItem = currentItem ?: return
        if (lastItemId != currentItem.id) return

        val count = this.setCount
        val newWeights = padList(count, weights.value)
        val newLeft = padList(count, leftWeights.value)
        val newRight = padList(count, rightWeights.value)
        val newReps = padList(count, reps.value)

        for (i in 0 until count) {
            if (!touchedSets.contains(i)) {
                fillRow(currentItem, i, newWeights, newLeft, newRight, newReps)
            }
        }

        // Lists are compared by content, so only a column that actually changed is replaced.
        if (newWeights != weights.value) this.weights.value = newWeights
        if (newLeft != leftWeights.value) this.leftWeights.value = newLeft
        if (newRight != rightWeights.value) this.rightWeights.value = newRight
        if (newReps != reps.value) this.reps.value = newReps
    }

    /**
     * Writes typed but unsaved values at once. cancelScheduledSave runs first and may commit on
     * its own. The forced completeItemIfReady below then completes the item even while paused.
     */
    fun flushPending() {
        cancelScheduledSave()

        val item = currentItem ?: return
        if (item.id != lastItemId) return
        if (!hasUnsavedLogs) return

        val (updated, justCompleted) = completeItemIfReady(parseItemInputs(item, true), true)
        // Passes cancelPending = false, whereas commitPending passes true.
        saveItem(updated, false, "your logged set")
        if (justCompleted) {
            recordPersonalRecord()
        }
        // Unforced, so it runs only when an input has changed since the last check.
        runLivePrCheck(false)

        hasUnsavedLogs = false
    }

    /**
     * Order matters: pending input is flushed while itemId still names the old item, and only then
     * is the id switched and the inputs rebuilt for the target.
     */
    fun selectItem(target: WorkoutItemFull, edit: Boolean) {
        Haptics.click()
        flushPending()
        runLivePrCheck(force = false)
        setPaused(false)
        setEditing(edit)
        setSelectedSet(null)
        this.itemId.value = target.item.id
        resetInputs()
    }

    /**
     * Toggles the item's completed flag. Before completing a reps-range item, the first set
     * without reps becomes the prompt set and the call returns. A second call while the prompt is
     * open skips that check and completes.
     */
    fun completeSet() {
        cancelScheduledSave()
        setPaused(false)
        val item = currentItem ?: return

        // Example: with 3 sets and reps logged only for set 0, nextOpen is 1, so the prompt opens
        // on set 1.
        if (!item.isCompleted && getFirstOpenSet() == null) {
            val updatedForSet = parseItemInputs(item, true)
            val nextOpen = if (updatedForSet.getRepsRange() != null) {
                val max = max(updatedForSet.sets, 1)
                (0 until max).find { updatedForSet.getCompletedReps(it) == null }
            } else {
                null
            }
            if (nextOpen != null) {
                setFirstOpenSet(nextOpen)
                Haptics.click()
                return
            }
        }

        setFirstOpenSet(null)
        var base = item
        // Completing takes the typed inputs and clears the skipped flag. Un-completing a
        // bodyweight-reps item clears its logged reps.
        if (!base.isCompleted) {
            base = parseItemInputs(base, true).copy(isSkipped = false)
        } else if (base.isBodyweightReps) {
            base = base.copy(completedReps = emptyList())
        }
        val updated = base.copy(isCompleted = !base.isCompleted)
        saveItem(updated, true, "your logged set")
        // PR recording and the forced live check run only on completion, never when un-completing.
        if (updated.isCompleted) {
            recordPersonalRecord()
            runLivePrCheck(force = true)
        }
        Haptics.click()
    }

    /**
     * Weighted mode uses the item's effective load. Percentage mode needs both a planned percent
     * and a 1RM, otherwise it returns null. Any other mode gives null.
     */
    fun computeTargetWeight(set: Int, oneRM: Double?, gender: RxGender?): Double? {
        val item = currentItem ?: return null
        return when (item.getWeightMode()) {
            WeightMode.Weighted -> item.getEffectiveLoad(set, gender)
            WeightMode.Percentage -> {
                val pct = item.getPlannedPercentLoad(set) ?: return null
                val oneRMVal = oneRM ?: return null
                // Example: a 1RM of 100 kg at 75% gives 75.0 with step 2.5, and 75 / 2.5 = 30
                // stays 75.0. A 1RM of 102 at 75% gives 76.5 / 2.5 = 30.6, which rounds to 31,
                // giving 77.5.
                val load = oneRMVal * pct / 100
                val step = roundingStep(item.weightUnit)
                (load / step).roundToLong() * step
            }
            else -> null
        }
    }

    /**
     * Replaces one text, and an identical value returns early with no save. Otherwise the set is
     * marked touched so refreshSets stops overwriting it, the data is marked unsaved, and the
     * debounced save restarts.
     */
    fun setInput(i: Int, value: String, kind: ExerciseEntry.Box) {
        val list = when (kind) {
            ExerciseEntry.Box.Weights -> getWeights()
            ExerciseEntry.Box.Reps -> getReps()
            ExerciseEntry.Box.LeftWeights -> getLeftWeights()
            ExerciseEntry.Box.RightWeights -> getRightWeights()
        }
        // Pads with blanks so index i exists; typing into set 4 of a 2-row list yields 5 entries.
        val updated = padList(i + 1, list)
        if (updated[i] == value) return

        updated[i] = value
        when (kind) {
            ExerciseEntry.Box.Weights -> weights.value = updated
            ExerciseEntry.Box.Reps -> {
                reps.value = updated
                // Reps typed by hand are kept by parseItemInputs even when the set has no weight.
                autoSets.add(i)
            }
            ExerciseEntry.Box.LeftWeights -> leftWeights.value = updated
            ExerciseEntry.Box.RightWeights -> rightWeights.value = updated
        }

        touchedSets.add(i)
        hasUnsavedLogs = true
        saveQueued = true
        scheduleSave()
    }

    /**
     * Launches checkLivePRs on scope for the selected item. force bypasses the saveQueued gate,
     * and either way saveQueued is cleared.
     */
    private fun runLivePrCheck(force: Boolean) {
        if (!checksEnabled) return

        if (!force && !saveQueued) return

        saveQueued = false
        scope.launch { checkLivePRs(workoutId, getItemId()) }
    }

    /**
     * Records the item's best single-rep weight as a performance on the matching catalog metric.
     * It returns early when the workout has a non-empty clientTag, the item is not PR-eligible, no
     * 1-rep best exists, a hook is absent, presenter data is not loaded, no catalog metric
     * matches, or the dispatcher declines that metric and day.
     */
    private fun recordPersonalRecord() {
        val full = getFullWorkout() ?: return
        val entry = findCurrentEntry() ?: return

        if (full.workout.clientTag.isNotEmpty()) return
        if (!WorkoutPrUtils.isPrEligible(entry.item)) return
        val best = WorkoutPrUtils.bestSetForReps(entry.item, 1)?.weight ?: return
        val live = AppHooks.prsPresenter ?: return
        val d = AppHooks.dispatcher ?: return
        val day = full.earliestDate()

        if (!live.isDataLoaded) return
        val metric = live.findMetric(1, entry.exerciseName)?.takeIf { it.isCatalog } ?: return
        if (!d.invoke(metric.key, day)) return

        // Stored in kg. An existing entry on the same day within 0.05 kg counts as a duplicate, so
        // 100 kg blocks 100.04 but not 100.1.
        val kg = WorkoutPrUtils.toKg(entry.item.weightUnit, best)
        val existing = live.loadHistory(metric.key)
        if (existing.any { it.day == day && abs(it.value - kg) < 0.05 }) return
        val name = full.workout.title
        // The source label uses the workout title, or a generic text when the title is empty.
        val src = if (name.isEmpty()) "From a workout" else "From $name"
        live.recordPerformance(metric, kg, day, src, null, null)
    }

    /**
     * Updates the held workout first, replacing only the entry with the same id, then queues the
     * persistent write. With no workout loaded, nothing is saved.
     */
    internal fun saveItem(item: WorkoutItemEntity, cancelPending: Boolean, what: String) {
        val full = getFullWorkout() ?: return
        val items = full.items.map {
            if (it.item.id == item.id) it.copy(item = item) else it
        }
        setFullWorkout(full.copy(items = items))
        SessionWrites.enqueue { com.ralnodor.app.feature.workout.saveItem(cancelPending, item, what) }
    }

    /**
     * Returns the item and whether this call completed it. An item is ready when every set has a
     * load (if weighted) and reps (if in Reps mode). Without force, a paused entry never
     * auto-completes, and an already completed or skipped item comes back unchanged with false.
     */
    private fun completeItemIfReady(item: WorkoutItemEntity, force: Boolean): Pair<WorkoutItemEntity, Boolean> {
        if (!force && this.paused.value) return item to false

        val setCount = max(item.sets, 1)
        var ready = true
        for (i in 0 until setCount) {
            val weightDone = !item.isWeighted || item.hasCompletedLoad(i)
            val repsDone = item.getRepsMode() != RepsMode.Reps || item.getCompletedReps(i) != null
            if (!weightDone || !repsDone) {
                ready = false
                break
            }
        }

        val updated = if (ready && !item.isCompleted && !item.isSkipped) {
            item.copy(isCompleted = true)
        } else {
            null
        }
        val result = (updated ?: item) to (updated != null)
        if (result.second) {
            // The double haptic marks only auto-completion, not a manual toggle.
            Haptics.doubleClick()
        }
        return result
    }

    /**
     * Restarts the delay on every keystroke, so only the last change within saveDebounceMillis
     * commits.
     */
    private fun scheduleSave() {
        saveJob?.cancel()
        saveJob = scope.launch {
            delay(WorkoutTiming.saveDebounceMillis)
            commitPending()
        }
    }

    /**
     * Commits at once when a save was waiting, so cancelling keeps the typed values. Does nothing
     * when no job is pending.
     */
    internal fun cancelScheduledSave() {
        val job = saveJob ?: return
        job.cancel()
        saveJob = null
        commitPending()
    }

    /**
     * Commits with force false and cancelPending true. Called by the debounce job and by
     * cancelScheduledSave.
     */
    internal fun commitPending() {
        val item = currentItem ?: return
        if (item.id != lastItemId) return
        val (updated, justCompleted) = completeItemIfReady(parseItemInputs(item, true), false)
        saveItem(updated, true, "your logged set")
        if (justCompleted) {
            recordPersonalRecord()
        }
    }

    /**
     * Builds a copy of item from the text inputs, and refresh first syncs untouched rows with the
     * stored values. Per-side items parse exactly setCount entries per side; other items parse the
     * whole weights list.
     */
    internal fun parseItemInputs(item: WorkoutItemEntity, refresh: Boolean): WorkoutItemEntity {
        if (refresh) {
            refreshSets()
        }
        val setCount = this.setCount
        val left: List<Double>
        val right: List<Double>
        var updated: WorkoutItemEntity

        if (item.logsEachSide) {
            left = (0 until setCount).map { WorkoutUtils.parseWeightInput(leftWeights.value.getOrElse(it) { "" }) }
            right = (0 until setCount).map { WorkoutUtils.parseWeightInput(rightWeights.value.getOrElse(it) { "" }) }
            updated = item.copy(completedLeftWeights = left, completedRightWeights = right)
        } else {
            left = weights.value.map { WorkoutUtils.parseWeightInput(it) }
            right = emptyList()
            updated = item.copy(completedLeftWeights = emptyList(), completedRightWeights = emptyList())
        }

        var centerWeights: List<Double>
        val isWeightedExercise = updated.isWeighted

        // Per-side items store the heavier side as the set's weight, so left 40 and right 42.5
        // give 42.5. When neither side is above 0 but either parsed to -1.0, -1.0 is kept;
        // otherwise the weight is 0.0.
        centerWeights = if (updated.logsEachSide) {
            val count = min(left.size, right.size)
            (0 until count).map { i ->
                val leftDbl = left[i]
                val rightDbl = right[i]
                when {
                    leftDbl > 0 || rightDbl > 0 -> max(leftDbl, rightDbl)
                    leftDbl == -1.0 || rightDbl == -1.0 -> -1.0
                    else -> 0.0
                }
            }
        } else {
            left
        }

        // A set without a logged weight only keeps its reps when they were entered by hand.
        val repsList = reps.value.indices.map { i ->
            val parsedReps = reps.value[i].trim().toIntOrNull()
            // A weight counts when it is above 0 or exactly -1.0. Unweighted exercises treat every
            // set as having one.
            val hasWeight = (i < centerWeights.size && (centerWeights[i] > 0.0 || centerWeights[i] == -1.0)) || !isWeightedExercise
            val isManual = autoSets.contains(i)

            if (isWeightedExercise && !hasWeight && !isManual) {
                0
            } else {
                parsedReps ?: 0
            }
        }

        return updated.copy(
            completedWeights = centerWeights,
            completedReps = repsList,
        )
    }

    // The session screen's calls, on the state above.

    fun selectedItemId(): String = getItemId()
    fun workout(): WorkoutFull? = getFullWorkout()
    fun currentItem(): WorkoutItemFull? = findCurrentEntry()
    fun getInput(): WorkoutItemFull? = findCurrentEntry()
    fun currentEntity(): WorkoutItemEntity? = currentItem
    fun items(): List<WorkoutItemFull> = allItems
    fun currentIndex(): Int = indexOfItem
    fun previousItem(): WorkoutItemFull? = previousEntry()
    fun nextItem(): WorkoutItemFull? = nextEntry()
    /**
     * Going back opens the item read-only (edit false); going forward opens it for editing. Both
     * do nothing at the ends of the list.
     */
    fun goPrevious() { previousEntry()?.let { selectItem(it, false) } }
    fun goNext() { nextEntry()?.let { selectItem(it, true) } }
    fun weightTexts(): List<String> = getWeights()
    fun repsTexts(): List<String> = getReps()
    fun leftWeightTexts(): List<String> = getLeftWeights()
    fun rightWeightTexts(): List<String> = getRightWeights()
    fun setWeight(index: Int, text: String) = setInput(index, text, Box.Weights)
    fun setReps(index: Int, text: String) = setInput(index, text, Box.Reps)
    fun setLeftWeight(index: Int, text: String) = setInput(index, text, Box.LeftWeights)
    fun setRightWeight(index: Int, text: String) = setInput(index, text, Box.RightWeights)
    fun toggleCompleted() = completeSet()
    fun commitEdits() = flushPending()
    fun toggleSkipped() = toggleOptOut(this)
    /**
     * Toggles only when the requested mode differs from the current one, so repeated calls with
     * the same value do nothing.
     */
    fun setLogsEachSide(on: Boolean) { if (currentItem?.logsEachSide != on) toggleSides(this) }
    suspend fun onItemShown() = loadPercentages(this)
    fun plannedWeight(set: Int, suggested: Double?, gender: RxGender?): Double? = computeTargetWeight(set, suggested, gender)

    /** True while a rest timer counts down. */
    val restRunning: androidx.compose.runtime.State<Boolean> = object : androidx.compose.runtime.State<Boolean> {
        // Read on each access from the timer store, so it holds no state of its own.
        override val value: Boolean get() = ExerciseTimerStore.timers.value.restRunning
    }

    /** True while typed values wait for their debounced save. */
    val saving: androidx.compose.runtime.State<Boolean> = object : androidx.compose.runtime.State<Boolean> {
        // False once the debounce job has finished or been cancelled, or when none was started.
        override val value: Boolean get() = saveJob?.isActive == true
    }

    /** The note left on this exercise in an earlier workout; null when there is none or loading fails. */
    suspend fun lastNote(item: WorkoutItemFull): LastNote? = runCatching {
        // runCatching turns any failure, including one from getSavedWorkouts, into null.
        getPreviousNote(item, getFullWorkout(), com.ralnodor.app.AppContainer.workouts.getSavedWorkouts())
    }.getOrNull()

    /** Blank weight fields take the set's planned weight; typed values stay. */
    fun fillWeights(item: WorkoutItemFull, suggested: Double?) = fillPlanned(item, suggested, false)

    /** Every weight field takes the planned weight worked out from the PR. */
    fun fillFromPr(item: WorkoutItemFull, suggested: Double?) = fillPlanned(item, suggested, true)

    /**
     * Skipped when the item is not the selected one. Each planned weight goes through setInput, so
     * fills are debounced and saved like typing, and per-side items get the same text on both
     * sides.
     */
    private fun fillPlanned(item: WorkoutItemFull, suggested: Double?, overwrite: Boolean) {
        if (item.item.id != getItemId()) return
        val gender = RxWeights.getGender()
        for (i in 0 until max(item.item.sets, 1)) {
            // Sets without a planned weight, such as Percentage mode without a 1RM, are left
            // unchanged.
            val planned = plannedWeight(i, suggested, gender) ?: continue
            val text = formatWeight(planned)
            val boxes = if (item.item.logsEachSide) listOf(Box.LeftWeights to getLeftWeights(), Box.RightWeights to getRightWeights())
                else listOf(Box.Weights to getWeights())
            for ((box, texts) in boxes) {
                if (overwrite || texts.getOrElse(i) { "" }.isBlank()) setInput(i, text, box)
            }
        }
    }

    /** Commits pending edits, then marks the workout finished. */
    fun finishWorkout(workoutId: String) {
        // Flushing first puts the last typed values into the write queue before the finish call is
        // launched.
        flushPending()
        scope.launch { com.ralnodor.app.feature.workout.finishWorkout(workoutId) }
    }

    /** Saves the member's own note on the item with [itemId]. */
    fun saveMemberNote(itemId: String, note: String) {
        // Writes the note to the item with that id even when it is not the selected one. An
        // unknown id or a missing workout does nothing.
        val entity = getFullWorkout()?.items?.firstOrNull { it.item.id == itemId }?.item ?: return
        saveItem(entity.copy(memberNote = note), false, "your note")
    }

    /** Heaviest earlier load of this exercise, the fallback suggestion for unweighted plans. */
    val referenceWeight: MutableState<Double?> = mutableStateOf(null)

    /** The set whose reps are asked for before the item can be completed. */
    val repsPromptIndex: MutableState<Int?> get() = firstOpenSet

    /** True once the shown item is gone (the workout or the item was deleted). */
    val finished: MutableState<Boolean> get() = suppressed

    /** The item the shown input fields (sets and note) were built for; edits for another item are dropped. */
    val focusedItemId: String? get() = lastItemId

    /** Done completes a set only once it carries the values its modes ask for; no empty sets. */
    val allowEmptySets: Boolean = false

    /** Follows the stored workout while the screen is shown. */
    suspend fun load() {
        // Suspends for as long as the flow is collected, and every emission goes to a
        // SessionFlowCollector for this entry.
        com.ralnodor.app.AppContainer.workouts.observeWorkout(workoutId).collect(SessionFlowCollector(this, 2))
    }

    /**
     * Pushes one workout value through a fresh collector, the same path load uses for each
     * emission.
     */
    suspend fun syncWorkout(full: WorkoutFull?) = SessionFlowCollector(this, 2).emit(full)

    companion object {
        private fun padList(size: Int, list: List<String>): MutableList<String> {
            val result = list.toMutableList()
            // Never shortens: a list longer than size comes back whole, as a mutable copy.
            while (result.size < size) {
                result.add("")
            }
            return result
        }

        // kg rounds to 2.5 and any other unit to 5.0; the comparison ignores case.
        fun roundingStep(unit: String): Double =
            if (unit.lowercase(Locale.ROOT) == "kg") 2.5 else 5.0

        fun formatNumber(value: Double): String = com.ralnodor.app.feature.workout.formatNumber(value)

        fun formatWeight(value: Double?): String = WorkoutUtils.formatWeight(value)

        fun getPreviousNote(item: WorkoutItemFull, current: WorkoutFull?, history: List<WorkoutFull>): LastNote? =
            findPreviousNote(item, current, history)
    }
}
