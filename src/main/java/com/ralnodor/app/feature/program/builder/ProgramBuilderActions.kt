/*
 * Implements the builder screen's BuilderActions callbacks. Each callback does one of three
 * things: sets a Compose state flag that shows a dialog, sheet or selection; navigates through the
 * NavController; or edits the shared WorkoutDraft.draft. Draft edits follow one path: null-check
 * the draft, change items, groups or blocks, renumber or normalize ordering through WorkoutDraft,
 * call draft.h() in several cases, then persist with WorkoutDraft.saveToFile. Some callbacks are
 * built from others: startSuperset runs setLabel and then setExerciseNote, and addToSelection runs
 * setExerciseNote once per exercise. WorkoutDraft.selectedBlockId is shared state, set by
 * selectDay and cleared by remove.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.model.*
import com.ralnodor.app.feature.gym.GymRecipients
import com.ralnodor.app.feature.program.draft.*
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.nav.CategoryPicker
import com.ralnodor.app.nav.ExerciseHistory
import app.data2.WorkoutItemFull
import com.ralnodor.app.nav.SendTarget
import org.json.JSONObject
import util.fresh

/**
 * Builder screen callbacks that edit the workout draft and navigate between screens.
 */
class ProgramBuilderActions(
    private val navController: NavController,
    private val selectedIdState: State<String?>,
    private val expandedState: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val hiddenTagsState: State<String?>,
    private val sheetVisible: MutableState<Boolean>,
    private val selectedItemId: MutableState<String?>,
    private val isEditing: Boolean,
    private val confirmVisible: MutableState<Boolean>,
    private val listState: MutableState<SendTarget>,
    private val gymCallbacks: GymRecipients?,
) : BuilderActions {
    override fun save() {
        // New workouts leave directly; edits ask whether to save first
        if (!isEditing) {
            // In this branch isEditing is always false, so saveAndExit always receives false from
            // here.
            saveAndExit(isEditing, navController, listState, gymCallbacks)
            return
        }

        // Edits only raise the confirmation flag; this call does not save anything itself.
        Haptics.click()
        confirmVisible.value = true
    }

    override fun addExercise(item: WorkoutItemFull) {
        // Only records the chosen item's id; the draft is not changed here.
        selectedItemId.value = item.item.id
    }

    override fun removeExercise(item: WorkoutItemFull) {
        WorkoutDraft.removeItem(item.item.id)
        Haptics.click()
    }

    override fun undo() {
        // Only shows the dialog; no draft state is rolled back here.
        dialogVisible.value = true
    }

    override fun setName(text: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            // Passes to draft.g a copy of draft.a whose clientTag is replaced. When there is no
            // draft, the text is dropped.
            draft.g(draft.a.copy(clientTag = text))
            WorkoutDraft.saveToFile()
        }
    }

    override fun clearAll() {
        // Hands the nav controller and the selection and expanded states to leaveBuilder; the
        // draft is not touched here.
        leaveBuilder(navController, selectedIdState, expandedState)
    }

    override fun setNotes(groupId: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            // The whole edit is skipped when groupId matches no entry in draft.c, but the heavy
            // haptic still fires.
            val block = draft.c.find { it.id == groupId }
            if (block != null) {
                val structure = draft.b().buildStructure()
                // baseOrder is taken before any item changes, so the group's members keep the
                // group's slot as loose rows. Example: [A, group g1 of B and C, D] dissolving g1
                // gives [A, B, C, D].
                val baseOrder = structure.flatMap { orderedItem ->
                    if (orderedItem is GroupItem && orderedItem.group.id == groupId) {
                        orderedItem.items.map { StandaloneItem(it) }
                    } else {
                        listOf(orderedItem)
                    }
                }
                // Members of the dissolved group move to the group's block
                val items = draft.b
                for (index in items.indices) {
                    val item = items[index]
                    if (item.groupID == groupId) {
                        items[index] = item.copy(groupID = null, blockID = block.blockID)
                    }
                }
                // The entry is removed only after its members have been detached, so no item still
                // points at it when renumbering runs.
                draft.c.removeAll { it.id == groupId }
                WorkoutDraft.renumberItems(draft, baseOrder)
                draft.h()
                WorkoutDraft.saveToFile()
            }
        }
        Haptics.heavy()
    }

    override fun setExerciseNote(item: WorkoutItemFull, noteBlockId: String?) {
        val id = item.item.id
        val draft = WorkoutDraft.draft
        if (draft != null) {
            val currentItem = draft.b.firstOrNull { it.id == id }
            if (currentItem != null) {
                val blocks = draft.c
                if (noteBlockId != null) {
                    val targetNote = blocks.find { it.id == noteBlockId }
                    if (targetNote != null) {
                        // Counting the target's other members appends the item at the end of that
                        // group. Example: three other members give order 3, and normalizeOrdering
                        // then tidies the numbers.
                        val insertionIndex = draft.b.count { it.groupID == targetNote.id && it.id != id }
                        draft.j(id) {
                            it.copy(groupID = targetNote.id, blockID = targetNote.blockID, order = insertionIndex)
                        }
                        WorkoutDraft.normalizeOrdering(draft, null, null)
                        WorkoutDraft.saveToFile()
                    }
                } else {
                    // With no noteBlockId the item leaves its group. It takes that group's
                    // blockID, which is null when it had no group or the group is not found.
                    val groupID = currentItem.groupID
                    val currentGroup = blocks.find { it.id == groupID }
                    val blockID = currentGroup?.blockID
                    draft.j(id) { it.copy(groupID = null, blockID = blockID) }
                    // Unlike the join case, this passes the item id and its former group id to
                    // normalizeOrdering.
                    WorkoutDraft.normalizeOrdering(draft, id, groupID)
                    WorkoutDraft.saveToFile()
                }
            }
        }
        // The click fires even when the draft or the item is missing and nothing changed.
        Haptics.click()
    }

    override fun addToSelection(child: GroupItem, groupId: String?) {
        // The superset's exercises join the selected superset one by one, as a single row joins it.
        if (groupId != null) child.items.forEach { setExerciseNote(it, groupId) }
    }

    override fun startSuperset(child: StandaloneItem) {
        // A new superset opens in the row's block (setLabel), and the row joins it.
        val before = WorkoutDraft.draft?.c?.map { it.id }.orEmpty()
        setLabel(child.label)
        WorkoutDraft.draft?.c?.firstOrNull { it.id !in before }?.let { setExerciseNote(child.item, it.id) }
    }

    override fun setTitle(tag: String) {
        // Marks a client tag hidden by storing the current time in milliseconds under the tag.
        // Hiding a tag again overwrites its time.
        val map = HiddenClientTags.parse(hiddenTagsState.value).toMutableMap()
        map[tag] = System.currentTimeMillis()
        AppContainer.prefs.setString(
            "hiddenClientTags",
            "{" + map.entries.joinToString(",") { (tag, time) -> "${JSONObject.quote(tag)}:$time" } + "}"
        )
        Haptics.click()
    }

    override fun setSubtitle(text: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            // Writes the text into the title field of draft.a.
            draft.g(draft.a.copy(title = text))
            WorkoutDraft.saveToFile()
        }
    }

    override fun setLabel(label: String?) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            val currentItems = draft.b()
            val currentGroups = currentItems.buildBlockGroups()
            // blockIndex is null when no block group has this label. The new group then goes among
            // the unassigned rows after all blocks.
            val blockIndex = currentGroups.indexOfFirst { it.block.blockId == label }.takeIf { it >= 0 }
            val rebuilt = currentItems.buildStructure().toMutableList()
            val targetRows = blockIndex?.let { currentGroups[it].rows } ?: currentItems.getUnassignedItems()
            // The new group goes after the groups already leading the block
            val existingGroupRows = targetRows.takeWhile { it is GroupItem }
            val offset = existingGroupRows.size
            val newGroup = SupersetGroupEntity(
                workoutId = draft.a.id,
                order = 0,
                blockID = blockIndex?.let { currentGroups[it].block.blockId },
            )
            draft.c.add(newGroup)
            // The global position is the row count of all earlier blocks plus the leading groups
            // of the target block. Example: block sizes 3 and 4, with the second block starting
            // with 2 groups, gives 3 + 2 = 5.
            val globalInsertionIndex = currentGroups.take(blockIndex ?: currentGroups.size).sumOf { it.rows.size } + offset
            // coerceIn keeps the index within the rebuilt list if the counts disagree.
            rebuilt.add(globalInsertionIndex.coerceIn(0, rebuilt.size), GroupItem(newGroup, emptyList()))
            WorkoutDraft.renumberItems(draft, rebuilt)
            draft.h()
            WorkoutDraft.saveToFile()
        }
        Haptics.vibrate(5, 160, 20L)
    }

    override fun reset() {
        sheetVisible.value = true
    }

    override fun setPair(blockId: String, name: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            val blocks = getBlocks(draft.a).toMutableList()
            val index = blocks.indexOfFirst { it.blockId == blockId }
            if (index >= 0) {
                // Names are trimmed before storing. An unknown blockId leaves the draft unchanged.
                blocks[index] = blocks[index].copy(name = name.trim())
                draft.g(draft.a.withBlocks(blocks))
                draft.h()
                WorkoutDraft.saveToFile()
            }
        }
    }

    override fun setScoreKind(kind: BlockScoreKind?, blockId: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            val blocks = getBlocks(draft.a).toMutableList()
            val index = blocks.indexOfFirst { it.blockId == blockId }
            if (index >= 0) {
                // A null kind clears the block's score kind.
                blocks[index] = blocks[index].copy(scoreKind = kind)
                draft.g(draft.a.withBlocks(blocks))
                draft.h()
                WorkoutDraft.saveToFile()
            }
        }
    }

    override fun selectDay(day: String?) {
        // The block id is stored before navigating. remove clears it again if that block is
        // deleted.
        WorkoutDraft.selectedBlockId = day
        navController.navigate(CategoryPicker("Main"))
    }

    override fun setItemAt(direction: Int, blockId: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            val blocks = getBlocks(draft.a).toMutableList()
            val sourceIndex = blocks.indexOfFirst { it.blockId == blockId }
            if (sourceIndex >= 0) {
                // Swaps the block with the one direction steps away. Example: blocks A, B, C and B
                // with -1 give B, A, C. A target outside the list does nothing.
                val targetIndex = sourceIndex + direction
                if (targetIndex >= 0 && targetIndex < blocks.size) {
                    val temp = blocks[targetIndex]
                    blocks[targetIndex] = blocks[sourceIndex]
                    blocks[sourceIndex] = temp
                    draft.g(draft.a.withBlocks(blocks))
                    WorkoutDraft.normalizeOrdering(draft, null, null)
                    WorkoutDraft.saveToFile()
                }
            }
        }
    }

    override fun setUnit(text: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            draft.g(draft.a.copy(notes = text))
            WorkoutDraft.saveToFile()
        }
    }

    override fun duplicate(item: WorkoutItemFull) {
        // Opens history for the item's exerciseId. Items without one do nothing, and the draft is
        // untouched.
        val extraId = item.item.exerciseId
        if (extraId != null) {
            navController.navigate(ExerciseHistory(extraId))
        }
    }

    override fun setTags(blockLabel: String?, rowIds: Set<String>) {
        val draft = WorkoutDraft.draft
        // Empty rowIds skip the edit, but the tap haptic still fires.
        if (draft != null && rowIds.isNotEmpty()) {
            val blocks = getBlocks(draft.a).toMutableList()
            val targetBlock = blocks.find { it.blockId == blockLabel }
            // An unmatched label, including null, creates a new block with a fresh() id and an
            // empty name. That block is added to blocks before ordering, so it takes part in the
            // walk below.
            val resolvedLabel = targetBlock?.blockId ?: fresh().also { newLabel ->
                blocks.add(WorkoutBlock(newLabel, "", null))
                draft.g(draft.a.withBlocks(blocks))
            }
            val items = draft.b().buildStructure()
            // Rows already in the target block are not picked, so they keep their places.
            val pickedItems = items.filter { it.id in rowIds && it.label != resolvedLabel }
            val pickedRowIds = pickedItems.map { it.id }.toSet()
            // Each block keeps its unpicked rows in order, and the target block gets the picked
            // rows appended. Example: X holds a and b, Y holds c, loose row d; moving a and d to Y
            // gives b, c, a, d.
            val ordered = blocks.flatMap { block ->
                val blockRows = items.filter { it.label == block.blockId && it.id !in pickedRowIds }
                if (block.blockId == resolvedLabel) blockRows + pickedItems else blockRows
            }.toMutableList()
            // Rows without a known block keep their place at the end
            val knownIds = blocks.map { it.blockId }.toSet()
            ordered.addAll(items.filter { it.id !in pickedRowIds && (it.label == null || it.label !in knownIds) })
            pickedItems.forEach { row ->
                WorkoutDraft.assignGroup(draft, resolvedLabel, row)
            }
            WorkoutDraft.renumberItems(draft, ordered)
            draft.h()
            WorkoutDraft.saveToFile()
        }
        Haptics.tap()
    }

    override fun setRange(fromVisualIndex: Int, toVisualIndex: Int, collapsed: Set<String>) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            val currentItems = draft.b()
            val currentGroups = currentItems.buildBlockGroups()
            val singleBlock = currentGroups.firstOrNull()
            // With no block groups the move is handed to moveItem on the Main section using the
            // same indices.
            if (singleBlock == null) {
                WorkoutDraft.moveItem(WorkoutSection.Main, fromVisualIndex, toVisualIndex)
            } else {
                val visual = WorkoutDraft.buildRows(currentItems, collapsed).toMutableList()
                // toVisualIndex may equal the list size, meaning a drop at the end. Bad indices
                // return without saving.
                if (fromVisualIndex < 0 || fromVisualIndex >= visual.size || toVisualIndex < 0 || toVisualIndex > visual.size) return
                // After removing the dragged row, later indices shift down by one. Example: from 1
                // to 4 removes at 1 and inserts at 3, just before the row that was at 4.
                visual.add(if (toVisualIndex > fromVisualIndex) toVisualIndex - 1 else toVisualIndex, visual.removeAt(fromVisualIndex))
                val ordered = mutableListOf<OrderedLabeled>()
                // Rows before any header fall to the first block.
                var activeLabel: String? = singleBlock.block.blockId
                visual.forEach { entry ->
                    when (entry) {
                        is BlockDraftItem -> {
                            activeLabel = entry.section.block.blockId
                            // Collapsed blocks keep their hidden rows in order
                            if (entry.section.block.blockId in collapsed) ordered.addAll(entry.section.rows as List<OrderedLabeled>)
                        }

                        is RowDraftItem -> {
                            // Each row is reassigned to the block of the nearest header above it.
                            // After a LooseMarker, rows get no block.
                            WorkoutDraft.assignGroup(draft, activeLabel, entry.row)
                            ordered.add(entry.row)
                        }

                        is LooseMarker -> activeLabel = null
                    }
                }
                WorkoutDraft.renumberItems(draft, ordered)
                WorkoutDraft.normalizeOrdering(draft, null, null)
                WorkoutDraft.saveToFile()
            }
        }
    }

    override fun remove(blockId: String) {
        val draft = WorkoutDraft.draft
        if (draft != null) {
            val blocks = getBlocks(draft.a).toMutableList()
            val index = blocks.indexOfFirst { it.blockId == blockId }
            if (index >= 0) {
                val currentItems = draft.b()
                val currentGroups = currentItems.buildBlockGroups()
                // The block's rows are found before the block is dropped from the list.
                val item = currentGroups.firstOrNull { it.block.blockId == blockId }
                val items = item?.rows ?: emptyList()
                blocks.removeAt(index)
                items.forEach { row ->
                    WorkoutDraft.assignGroup(draft, null, row as OrderedLabeled)
                }
                draft.g(draft.a.withBlocks(blocks))
                if (WorkoutDraft.selectedBlockId == blockId) WorkoutDraft.selectedBlockId = null
                WorkoutDraft.normalizeOrdering(draft, null, null)
                WorkoutDraft.saveToFile()
            }
        }
    }

    override fun move(fromIndex: Int, toIndex: Int) {
        // Reorders the Warmup section by index. Blocks and groups are not involved.
        WorkoutDraft.moveItem(WorkoutSection.Warmup, fromIndex, toIndex)
    }

    override fun confirm() {
        // Unlike selectDay, this opens the Warmup picker and leaves selectedBlockId as it is.
        navController.navigate(CategoryPicker("Warmup"))
    }
}
