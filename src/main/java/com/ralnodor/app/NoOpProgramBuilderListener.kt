/*
 * Implements the builder actions as an object whose overrides all have empty bodies. A screen can
 * call any of these actions, such as saving, undoing or editing a block, and nothing changes.
 */
package com.ralnodor.app

import app.data2.WorkoutItemFull
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.StandaloneItem
import com.ralnodor.app.feature.program.builder.BuilderActions

/**
 * A singleton that holds no state, so every caller shares this one instance and can pass it
 * wherever an action sink is needed.
 */
object NoOpProgramBuilderListener : BuilderActions {
    override fun confirm() { }
    override fun addExercise(item: WorkoutItemFull) { }
    override fun duplicate(item: WorkoutItemFull) { }
    override fun clearAll() { }
    override fun setTitle(text: String) { }
    override fun undo() { }
    override fun selectDay(groupId: String) { }
    override fun setExerciseNote(item: WorkoutItemFull, note: String?) { }
    override fun addToSelection(child: GroupItem, groupId: String?) { }
    override fun startSuperset(child: StandaloneItem) { }
    override fun setLabel(tag: String) { }
    override fun setSubtitle(text: String) { }
    override fun setUnit(unit: String?) { }
    /**
     * save and confirm keep nothing here, so edits made through a screen wired to this object are
     * discarded.
     */
    override fun save() { }
    override fun setPair(blockId: String, name: String) { }
    override fun setScoreKind(kind: BlockScoreKind?, blockId: String) { }
    override fun setName(name: String?) { }
    override fun setItemAt(count: Int, blockId: String) { }
    override fun setNotes(text: String) { }
    override fun removeExercise(item: WorkoutItemFull) { }
    override fun setTags(target: String?, rowIds: Set<String>) { }
    override fun setRange(from: Int, to: Int, collapsed: Set<String>) { }
    override fun remove(blockId: String) { }
    override fun move(first: Int, second: Int) { }
    override fun reset() { }
}
