package com.ralnodor.app.feature.program.draft

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.catalog.ExerciseCatalog
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.OrderedLabeled
import com.ralnodor.app.data.model.StandaloneItem
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.data.model.buildBlockGroups
import com.ralnodor.app.data.model.buildStructure
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.getBlocks
import com.ralnodor.app.data.model.getDate
import com.ralnodor.app.data.model.getRepsMode
import com.ralnodor.app.data.model.getWarmupItems
import com.ralnodor.app.data.model.getWeightMode
import com.ralnodor.app.data.model.getUnassignedItems as looseUnits
import com.ralnodor.app.data.model.withBlocks
import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.feature.program.hero.HeroWOD
import editor.DraftEditor
import app.data2.WorkoutFull

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

import java.time.LocalDate

// MARK: - Orchestrator

object WorkoutDraft {

    // ---- State ----

    private val _workout = MutableStateFlow<WorkoutFull?>(null)
    val workoutFlow: StateFlow<WorkoutFull?> = _workout.asStateFlow()

    private val _draftId = MutableStateFlow<String?>(null)
    /** Id of the workout being drafted; null while no draft is open. Follows [workoutFlow]. */
    val draftId: StateFlow<String?> = _draftId.asStateFlow()

    internal val _editingId = MutableStateFlow<String?>(null)
    val editingIdFlow: StateFlow<String?> = _editingId.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    /** True while a save is being prepared; screens read it and reset it. */
    val savingState: MutableStateFlow<Boolean> get() = _isSaving

    val hasUnsavedChanges: Boolean
        get() {
            // False when there is no draft or no pristine baseline, so only drafts with a stored
            // fingerprint can report changes.
            val d = draft ?: return false
            val baseline = pristineFingerprint ?: return false
            return fingerprint(d.snapshot()) != baseline
        }

    internal var selectedBlockId: String? = null

    // ---- Internal ----

    internal var draft: DraftEditor? = null
    private var loaded = false
    internal var pristineFingerprint: String? = null

    // ---- Edit-in-progress state ----

    internal var editingSourceIDs: Map<String, String> = emptyMap()

    internal var pendingSent: DraftStore? = null

    // ---- Selection ----

    /** The selected block's id, if it still exists in the draft's workout. */
    internal fun findSelectedBlock(d: DraftEditor): String? {
        val blocks = d.workout.getBlocks()
        // Null when nothing is selected or the selected block has been removed.
        val match = blocks.firstOrNull { it.blockId == selectedBlockId }
        return match?.blockId
    }

    // ══════════════════════════════════════════════════════════════════
    // MARK: - Public intents
    // ══════════════════════════════════════════════════════════════════

    /** Returns the last item in the given section that uses this exercise. */
    fun findItemByExercise(exerciseId: String, section: WorkoutSection, workout: WorkoutFull): WorkoutItemEntity? {
        val items = if (section == WorkoutSection.Warmup) {
            workout.getWarmupItems()
        } else {
            workout.flattenGroups()
        }
        // When an exercise appears more than once, the last occurrence wins.
        return items.lastOrNull { it.item.exerciseId == exerciseId }?.item
    }

    /**
     * Builder rows for the workout: every block header followed by its units
     * (only the header when the block is collapsed), then a loose marker and
     * the units outside any block. Without blocks, just the flat units.
     */
    fun buildRows(workout: WorkoutFull, collapsedBlocks: Set<String>): List<IdentifiedItem> {
        val blockGroups = workout.buildBlockGroups()
        if (blockGroups.isEmpty()) {
            // Without blocks there are no headers or loose marker, only flat rows.
            return workout.buildStructure().map { RowDraftItem(it) }
        }
        val rows = blockGroups.flatMap { section ->
            val header = BlockDraftItem(section)
            if (section.block.blockId in collapsedBlocks) {
                listOf<IdentifiedItem>(header)
            } else {
                listOf<IdentifiedItem>(header) + section.rows.filterIsInstance<OrderedLabeled>().map { RowDraftItem(it) }
            }
        }
        val result = rows.toMutableList()
        val loose = workout.looseUnits()
        if (loose.isNotEmpty()) {
            result.add(LooseMarker.INSTANCE)
            result.addAll(loose.map { RowDraftItem(it) })
        }
        return result
    }

    /** Starts an empty draft for the given day. */
    fun startNewDraft(day: LocalDate) {
        _isSaving.value = false
        val workout = WorkoutEntity(date = day.toEpochDay())
        draft = DraftEditor(
            workout,
            mutableListOf(),
            mutableListOf(),
            mutableMapOf(),
        )
        _editingId.value = null
        pristineFingerprint = null
        editingSourceIDs = emptyMap()
        selectedBlockId = null
        saveToFile()
    }

    /** Appends a Hero WOD as one new superset group (in the selected block, if
     *  any) and adds its name and prescription to the workout. */
    suspend fun addHeroWOD(wod: HeroWOD): Boolean {
        // All exercises, ordered by name (case-insensitive).
        val catalog = AppContainer.exercises.db.exerciseDao().getAll()
        val seeds = ExerciseCatalog.loadSeeds(AppContainer.context)

        // A stock exercise by name, else one imported from the seed catalog,
        // else any (custom) exercise with that name.
        suspend fun exercise(name: String): ExerciseEntity? {
            // Non-custom exercises are preferred over a custom one with the same name.
            val exact = catalog.firstOrNull { it.name == name && !it.isCustom }
            if (exact != null) return exact
            val seed = seeds.firstOrNull { it.name == name }
            if (seed != null) {
                val imported = ExerciseCatalog.run { seed.toEntity() }
                // The seed exercise is saved to the exercise store here, so it persists even if no
                // item is added and this returns false.
                AppContainer.exercises.save(imported)
                return imported
            }
            return catalog.firstOrNull { it.name == name }
        }

        val resolved = wod.movements.map { m -> m to exercise(m.exercise) }

        // Auto-start a fresh draft if none exists.
        if (draft == null) startNewDraft(LocalDate.now())
        val d = draft ?: return false

        val workoutId = d.workout.id
        // New groups go after every existing unit. With unit orders 0, 1 and 4 the group gets 5;
        // with no units it gets 0.
        val orderStart = (d.snapshot().buildStructure().maxOfOrNull { it.order } ?: -1) + 1
        val currentBlockId = findSelectedBlock(d)
        val group = SupersetGroupEntity(
            workoutId = workoutId, order = orderStart,
            blockID = currentBlockId,
        )

        val newItems = mutableListOf<WorkoutItemEntity>()
        var index = 0
        for ((r0, e) in resolved) {
            // Movements whose exercise could not be resolved are skipped, and index advances only
            // for added items, so item orders stay 0 to n-1 without gaps.
            if (e == null) continue
            d.exercises[e.id] = e

            // A missing or empty scheme counts as rounds. Sets then come from the movement's
            // rounds, else the WOD's fixedRounds, else 1. A scheme always gives one set.
            val isRounds = r0.scheme.isNullOrEmpty()
            val sets = if (isRounds) r0.rounds ?: wod.fixedRounds ?: 1 else 1
            val reps = r0.totalReps ?: 1

            val men = r0.load?.men
            val women = r0.load?.women
            val mode = when {
                r0.load != null -> WeightMode.Weighted
                // NotApplicable only when there is no load, reps or scheme but a distance is
                // given.
                r0.reps == null && r0.scheme == null && r0.distance != null -> WeightMode.NotApplicable
                else -> WeightMode.Bodyweight
            }

            val parts = mutableListOf<String>()
            // A scheme such as 21, 15, 9 becomes "21-15-9 reps"; the parts are joined with " · ".
            r0.scheme?.takeIf { it.isNotEmpty() }?.let { parts += "${it.joinToString("-")} reps" }
            r0.distance?.let { parts += it }
            r0.detail?.let { parts += it }
            val note = parts.joinToString(" · ")

            val item = WorkoutItemEntity(
                workoutId   = workoutId,
                exerciseId  = e.id,
                section     = WorkoutSection.Main.raw,
                order       = index,
                sets        = sets,
                reps        = reps,
                weight      = men,
                weightWomen = women,
                weightUnit  = "lb",
                weightMode  = mode.raw,
                notes       = note,
                groupID     = group.id,
                blockID     = group.blockID,
                exerciseNameSnapshot = e.name,
            )
            newItems.add(item)
            index++
        }

        // Nothing is appended and the notes and title are left unchanged when no movement
        // resolved, though a draft started above remains.
        if (newItems.isEmpty()) return false

        // Append group + items to the draft.
        d.groups.add(group)
        d.items.addAll(newItems)

        // Re-stamp blocks and order when the group went into a block.
        if (group.blockID != null) {
            // Loose groups already sit at the end with the next order. A group in a block must be
            // re-stamped so block membership and order agree.
            normalizeOrdering(d, null, null)
        }

        // Title only when blank; the prescription is appended to the notes.
        if (d.workout.title.isBlank()) d.setWorkout(d.workout.copy(title = wod.name))
        val trimmed = d.workout.notes.trim()
        // The prescription is appended after a blank line, or becomes the notes when they are
        // blank.
        d.setWorkout(d.workout.copy(notes = if (trimmed.isEmpty()) wod.prescriptionText else "$trimmed\n\n${wod.prescriptionText}"))

        d.refresh()
        saveToFile()
        return true
    }

    fun removeItem(itemID: String) {
        val d = draft ?: return
        val entry = d.items.firstOrNull { it.id == itemID } ?: return
        d.items.removeAll { it.id == itemID }
        val groupID = entry.groupID
        if (groupID != null) {
            // The group is removed with its last item so no empty group survives into ordering or
            // commit.
            val stillUsed = d.items.any { it.groupID == groupID }
            if (!stillUsed) {
                d.groups.removeAll { it.id == groupID }
                normalizeOrdering(d, null, null)
                saveToFile()
                return
            }
        }
        normalizeOrdering(d, null, null)
        saveToFile()
    }

    // ── Block operations ─────────────────────────────────────────────

    /** A set editor was closed without its changes: no save is being prepared any more. */
    fun onDismissSetsDraft() {
        _isSaving.value = false
    }

    /** Replaces the draft's item of the same id by the edited one. */
    fun updateRow(updated: WorkoutItemEntity) {
        val d = draft ?: return
        d.updateItem(updated.id) { updated }
        saveToFile()
    }

    /** Moves the draft to another day. */
    fun setDate(day: LocalDate) {
        val d = draft ?: return
        d.setWorkout(d.workout.copy(date = day.toEpochDay()))
        saveToFile()
    }

    /** Drops the draft and all edit state, then persists the now-empty state. */
    fun discard() {
        pendingSent = null
        draft = null
        _editingId.value = null
        pristineFingerprint = null
        editingSourceIDs = emptyMap()
        _isSaving.value = false
        selectedBlockId = null
        saveToFile()
    }

    /**
     * Finalises the draft: prunes empty groups and blocks, renumbers, and fills
     * in a default title when none is set. The draft state is then cleared and
     * saving continues in the background.
     *
     * When editing a sent workout (`pendingSent != null`) the draft is turned
     * into a WorkoutPayload whose item uids and group ids are mapped back to
     * the ones it was built from, and handed to the stored callback.
     *
     * Returns false only when there is no draft.
     */
    fun commit(onSaved: (String?) -> Unit): Boolean {
        val d = draft ?: return false

        // Drop any group with no items left in it.
        d.groups.removeAll { group -> d.items.none { it.groupID == group.id } }

        // Drop any block that has no units left.
        val usedBlockIds = d.snapshot().buildBlockGroups()
            .filter { it.rows.isNotEmpty() }
            .map { it.block.blockId }
            .toSet()
        // Blocks are rewritten only when some block has no units. Equal counts mean every block is
        // in use.
        if (usedBlockIds.size != d.workout.getBlocks().size) {
            val workout = d.workout
            val kept = workout.getBlocks().filter { it.blockId in usedBlockIds }
            d.setWorkout(workout.withBlocks(kept))
        }

        selectedBlockId = null
        normalizeOrdering(d, null, null)

        val titled = d.snapshot()
        val finalTitle: String? = if (titled.workout.title.isNotEmpty()) {
            null
        } else {
            val parts = titled.flattenGroups()
                .mapNotNull { it.exercise?.bodyParts?.firstOrNull() }
                .toSet()
            when {
                parts.isEmpty() -> null
                // One distinct first body part gives "<part> Day". Several give "Full Body Day",
                // and none leaves the title empty.
                parts.size == 1 -> "${parts.first().displayName} Day"
                else -> "Full Body Day"
            }
        }
        if (finalTitle != null) {
            d.setWorkout(d.workout.copy(title = finalTitle))
        }

        val pending = pendingSent

        if (pending != null) {
            val finalDraft = d.snapshot()
            val localPayload = WorkoutPayload.fromWorkout(finalDraft)
            // The payload's uid is looked up in uidByItemID, which is keyed by local item id; a
            // uid with no entry keeps its own value, and a null uid stays null.
            val mergedItems = localPayload.items.map { item ->
                item.copy(
                    uid = item.uid?.let { pending.uidByItemID[it] ?: it },
                    groupID = item.groupID?.let { pending.groupByID[it] ?: it },
                )
            }
            val mergedGroups = localPayload.supersetGroups.map { g ->
                g.copy(id = pending.groupByID[g.id] ?: g.id)
            }
            val finalPayload = localPayload.copy(
                supersetGroups = mergedGroups,
                items = mergedItems,
            )
            // Read before the draft is cleared below.
            val originalDate = finalDraft.workout.getDate()
            // Clearing the draft before saveToFile means the draft file is deleted before the
            // background save runs; a failed pending.save leaves no draft file to restore from.
            draft = null
            _editingId.value = null
            pristineFingerprint = null
            editingSourceIDs = emptyMap()
            pendingSent = null
            _isSaving.value = false
            saveToFile()

            AppContainer.mainScope.launch {
                pending.save(finalPayload, originalDate)
            }
            return true
        }

        // ── CREATE path ───────────────────────────────────────────
        val eid = _editingId.value
        // Copied before draft is cleared. The background save works only from these copies.
        val sources = editingSourceIDs
        val workout = d.snapshot()
        val items = d.items.toList()
        val groups = d.groups.toList()
        draft = null
        _editingId.value = null
        pristineFingerprint = null
        editingSourceIDs = emptyMap()
        _isSaving.value = false
        saveToFile()

        AppContainer.mainScope.launch {
            commitSave(eid, workout, sources, items, groups, onSaved)
        }
        return true
    }

    // MARK: - Persistence

    /**
     * Publishes the current draft and persists it to the draft file in the
     * background; the file is removed when there is nothing worth keeping.
     */
    fun saveToFile() {
        val d = draft
        val snapshot = d?.snapshot()
        // The snapshot is published on the caller's thread; only file I/O runs on the IO
        // dispatcher.
        _workout.value = snapshot
        _draftId.value = snapshot?.workout?.id
        val data = if (d != null) {
            SavedDraft(
                workout = d.workout,
                items = d.items.toList(),
                groups = d.groups.toList(),
                exercises = d.exercises.values.toList(),
                editingOriginalID = _editingId.value,
                editingPristineFingerprint = pristineFingerprint,
                editingSourceIDs = editingSourceIDs,
            )
        } else {
            null
        }
        // A new draft with no items is not kept on disk, but an edit of an existing workout is
        // kept even when empty, because editingOriginalID is set.
        val hasUsefulContent = data != null &&
            (data.items.isNotEmpty() || data.editingOriginalID != null)
        AppContainer.ioScope.launch(ioDispatcher) {
            // Written to a temp file and renamed over the draft file; a failed write is dropped.
            saveDraftToFile(hasUsefulContent, data)
        }
    }

    fun restoreFromFile() {
        // Only the first call reads the file, and a draft already in memory wins over the stored
        // one.
        if (loaded) return
        loaded = true
        if (draft != null) return
        // A missing or unreadable file returns without touching it. Only content that fails to
        // decode is deleted.
        val content = runCatching {
            draftFile()?.takeIf { it.exists() }?.readText()
        }.getOrNull() ?: return
        val saved = runCatching { Backend.json.decodeFromString(SavedDraft.serializer(), content) }.getOrNull()
        if (saved == null) {
            deleteDraftFile()
            return
        }
        val workout = saved.workout
        val items = saved.items.toMutableList()
        val groups = saved.groups.toMutableList()
        val ex = saved.exercises.associateBy { it.id }.toMutableMap()
        draft = DraftEditor(workout, items, groups, ex)
        _editingId.value = saved.editingOriginalID
        pristineFingerprint = saved.editingPristineFingerprint
        editingSourceIDs = saved.editingSourceIDs
        selectedBlockId = null
        _workout.value = draft?.snapshot()
        _draftId.value = draft?.workout?.id
    }

    // ── Drag handlers ────────────────────────────────────────────────

    /** Drag reorder within a section. In the main section, when the workout
     *  has blocks, the moved unit takes the block of the nearest unmoved unit
     *  above it (or of the first unmoved unit when dropped at the top). */
    fun moveItem(section: WorkoutSection, from: Int, to: Int) {
        val d = draft ?: return
        val workout = d.snapshot()
        when (section) {
            WorkoutSection.Warmup -> {
                val list = workout.getWarmupItems().toMutableList()
                // from must be an existing index, but to may equal size, which means dropping
                // after the last unit.
                if (from !in list.indices || to !in 0..list.size) return
                // Removing the source first shifts later positions down by one. With five units,
                // from = 1 and to = 4 inserts at index 3.
                val adj = if (to > from) to - 1 else to
                list.add(adj, list.removeAt(from))
                list.forEachIndexed { i, w -> d.updateItem(w.item.id) { it.copy(order = i) } }
            }
            WorkoutSection.Main -> {
                // Flat work order across all blocks + loose units, as the builder shows it.
                val flat = workout.buildStructure()
                val list = flat.toMutableList()
                if (from !in list.indices || to !in 0..list.size) return
                val adj = if (to > from) to - 1 else to
                list.add(adj, list.removeAt(from))

                if (workout.workout.getBlocks().isNotEmpty()) {
                    // flat[from] is the unit as it was before the move. The label starts from the
                    // first unmoved unit, so a unit dropped at the top takes that unit's block.
                    val movedIds = setOf(flat[from].id)
                    var lastLabel: String? = list.firstOrNull { it.id !in movedIds }?.label
                    for (u in list) {
                        if (u.id in movedIds) {
                            assignGroup(d, lastLabel, u)
                        } else {
                            lastLabel = u.label
                        }
                    }
                }
                renumberItems(d, list)
            }
        }
        d.refresh()
        saveToFile()
    }

    /** Re-stamps blocks and order over the main work order. When [itemId] is
     *  given, that standalone item is first moved right after the group
     *  [afterGroupId] (or to the top when that group isn't found). Units whose
     *  block no longer exists lose their blockID. */
    internal fun normalizeOrdering(d: DraftEditor, itemId: String?, afterGroupId: String?) {
        val units = d.snapshot().buildStructure().toMutableList()
        if (itemId != null) {
            // A standalone item not found leaves the order untouched.
            val from = units.indexOfFirst { it is StandaloneItem && it.item.item.id == itemId }
            if (from >= 0) {
                val moved = units.removeAt(from)
                val target = units.indexOfFirst { it is GroupItem && it.group.id == afterGroupId }
                // The item goes right after the group when afterGroupId is given and found, else
                // to index 0.
                units.add(if (afterGroupId != null && target >= 0) target + 1 else 0, moved)
            }
        }
        val blockIds = d.workout.getBlocks().map { it.blockId }.toSet()
        for (unit in units) {
            // A label naming a block that no longer exists clears the unit's block.
            val blockId = unit.label?.takeIf { it in blockIds }
            assignGroup(d, blockId, unit)
        }
        renumberItems(d, units)
        d.refresh()
    }

    /** Stamp a unit with a blockID (or clear it); a group cascades it to its items. */
    internal fun assignGroup(d: DraftEditor, blockID: String?, unit: OrderedLabeled) {
        when (unit) {
            is StandaloneItem ->
                d.updateItem(unit.item.item.id) { it.copy(blockID = blockID) }
            is GroupItem -> {
                d.updateGroup(unit.group.id) { it.copy(blockID = blockID) }
                unit.items.forEach { s ->
                    d.updateItem(s.item.id) { it.copy(blockID = blockID) }
                }
            }
        }
    }

    /** Renumber units in work order with unique, gap-free indices. */
    internal fun renumberItems(draft: DraftEditor, groups: List<OrderedLabeled>) {
        // Only top-level units are renumbered; items inside a group keep their own order.
        groups.forEachIndexed { idx, unit ->
            when (unit) {
                is StandaloneItem ->
                    draft.updateItem(unit.item.item.id) { it.copy(order = idx) }
                is GroupItem ->
                    draft.updateGroup(unit.group.id) { it.copy(order = idx) }
            }
        }
    }

    /** Text describing the workout's content, used to detect unsaved edits. */
    internal fun fingerprint(workout: WorkoutFull): String {
        val w = workout.workout
        // Absent values are written as "" or -1 so unset and set fields give different text.
        // Groups and items are sorted by id, so list order alone never counts as a change.
        val lines = mutableListOf(w.title, w.clientTag, w.notes, w.date.toString())
        for (block in w.getBlocks()) {
            lines.add("B:${block.blockId}|${block.name}|${block.scoreKind?.raw ?: ""}")
        }
        for (group in workout.supersetGroups.sortedBy { it.id }) {
            lines.add("G:${group.order}|${group.blockID ?: ""}")
        }
        for (full in workout.items.sortedBy { it.item.id }) {
            val item = full.item
            lines.add(
                listOf(
                    item.exerciseId ?: "",
                    item.section,
                    item.order.toString(),
                    item.sets.toString(),
                    item.reps.toString(),
                    (item.repsTop ?: -1).toString(),
                    (item.weight ?: -1.0).toString(),
                    (item.weightWomen ?: -1.0).toString(),
                    (item.weightPercent ?: -1.0).toString(),
                    item.weightUnit,
                    item.getWeightMode().raw,
                    item.getRepsMode().raw,
                    (item.durationSeconds ?: -1).toString(),
                    item.notes,
                    item.groupID ?: "",
                    (item.restSeconds ?: -1).toString(),
                    item.plannedSetReps.joinToString(","),
                    item.plannedSetLoads.joinToString(","),
                    item.blockID ?: "",
                ).joinToString("|")
            )
        }
        return lines.joinToString("\n")
    }

    // MARK: - Private state transitions

    /** Opens a sent workout payload for editing; returns false when the
     *  payload version is unsupported or its exercises can't be resolved. */
    suspend fun startEditingSent(
        payload: WorkoutPayload,
        date: LocalDate,
        save: suspend (WorkoutPayload, LocalDate) -> Unit,
    ): Boolean {
        // Payloads newer than version 1 are refused before any state changes.
        if (payload.payloadVersion > 1) return false

        val exercises: Map<String, ExerciseEntity> = try {
            WorkoutPayloadImporter.resolveExercises(
                payload.exercises,
                true,
                null,
                AppContainer.db,
            )
        } catch (_: Throwable) {
            return false
        }

        // Blocks are sorted by their payload order; after that, position in the list carries the
        // order.
        val mutableCopy = payload.blocks.orEmpty()
            .sortedBy { it.order }
            .map { WorkoutBlock(it.id, it.name, BlockScoreKind.fromRaw(it.scoreKind)) }
        val workout = WorkoutEntity(
            date = date.toEpochDay(),
            title = payload.title,
            notes = payload.notes,
        ).withBlocks(mutableCopy)

        val groupUIDMap = LinkedHashMap<String, String>()
        val reverseGroupMap = LinkedHashMap<String, String>()
        val mutableGroups = payload.supersetGroups.map { g ->
            val local = SupersetGroupEntity(
                workoutId = workout.id,
                order = g.order,
                blockID = g.blockID,
            )
            // Keys are lowercased so item groupIDs match case-insensitively, while reverseGroupMap
            // keeps the payload's original id casing for commit to send back.
            groupUIDMap[g.id.lowercase()] = local.id
            reverseGroupMap[local.id] = g.id
            local
        }.toMutableList()

        val localItemToUID = LinkedHashMap<String, String>()
        val localExerciseIndex = mutableMapOf<String, ExerciseEntity>()
        val mutableItems = payload.items.map { raw ->
            val safe = WorkoutPayloadImporter.sanitizeItem(raw)
            // Items whose exercise isn't resolved are kept with a null exerciseId.
            val matched = exercises[safe.exerciseID.lowercase()]
            if (matched != null) localExerciseIndex[matched.id] = matched
            val local = WorkoutItemEntity(
                workoutId = workout.id,
                groupID = safe.groupID?.let { groupUIDMap[it.lowercase()] },
                blockID = safe.blockID,
                exerciseId = matched?.id,
                section = if (safe.section == "warmup") "warmup" else "main",
                sets = safe.sets,
                reps = safe.reps,
                repsTop = safe.repsTop,
                weight = safe.weight,
                weightWomen = safe.weightWomen?.takeIf { it > 0.0 },
                weightPercent = safe.weightPercent,
                weightUnit = safe.weightUnit,
                weightMode = safe.weightMode ?: "weighted",
                repsMode = safe.repsMode ?: "reps",
                durationSeconds = safe.durationSeconds,
                notes = safe.notes,
                order = safe.order,
                restSeconds = safe.restSeconds,
                plannedSetReps = safe.plannedSetReps ?: emptyList(),
                plannedSetLoads = safe.plannedSetLoads ?: emptyList(),
                exerciseNameSnapshot = safe.exerciseName,
                videoURLString = safe.videoURLString,
            )
            // Items without a uid get no entry and go back without one.
            safe.uid?.let { localItemToUID[local.id] = it }
            local
        }.toMutableList()

        _isSaving.value = false
        draft = DraftEditor(workout, mutableItems, mutableGroups, localExerciseIndex)
        _editingId.value = workout.id
        // Sent edits keep no source ids. Their mapping lives in pendingSent.
        editingSourceIDs = emptyMap()
        selectedBlockId = null
        pendingSent = DraftStore(localItemToUID, reverseGroupMap, save)
        // The baseline is taken from the freshly built draft, so an untouched edit reports no
        // unsaved changes. Drafts from startNewDraft have no baseline and always report none.
        pristineFingerprint = fingerprint(draft!!.snapshot())
        saveToFile()
        return true
    }

    // MARK: - Persistence snapshot

    @Serializable
    data class SavedDraft(
        val workout: WorkoutEntity,
        val items: List<WorkoutItemEntity>,
        val groups: List<SupersetGroupEntity>,
        val exercises: List<ExerciseEntity>,
        val editingOriginalID: String? = null,
        val editingPristineFingerprint: String? = null,
        val editingSourceIDs: Map<String, String> = emptyMap(),
    )
}
