/*
 * Declares the callbacks the workout builder UI calls on user input: field edits, day selection,
 * adding, moving, duplicating and removing exercises, grouping rows, and save, undo, reset and
 * clear. It holds no state. DispatchLambda passes an instance to TitleCard, so that composable
 * reaches the implementation only through these methods.
 */
package com.ralnodor.app.feature.program.builder;

import app.data2.WorkoutItemFull;

import com.ralnodor.app.data.model.BlockScoreKind;
import com.ralnodor.app.data.model.GroupItem;
import com.ralnodor.app.data.model.StandaloneItem;

import java.util.Set;

/** Actions the workout builder screen calls back into. */
public interface BuilderActions {
    void setTitle(String title);
    void setSubtitle(String subtitle);
    void setLabel(String label);
    void setNotes(String notes);
    void setUnit(String unit);
    void setName(String text);
    void reset();
    void clearAll();
    void save();
    void undo();
    void selectDay(String dayKey);
    /**
     * Adding, removing and duplicating an exercise pass the whole WorkoutItemFull, while remove at
     * the end takes only a String id.
     */
    void addExercise(WorkoutItemFull exercise);
    void removeExercise(WorkoutItemFull exercise);
    void setRange(int fromVisualIndex, int toVisualIndex, Set<String> collapsed);
    void setScoreKind(BlockScoreKind kind, String value);
    void setPair(String blockId, String name);
    void setItemAt(int direction, String blockId);
    void setExerciseNote(WorkoutItemFull item, String note);
    void addToSelection(GroupItem child, String groupId);
    void startSuperset(StandaloneItem child);
    void setTags(String blockLabel, Set<String> rowIds);
    void move(int fromIndex, int toIndex);
    void confirm();
    void duplicate(WorkoutItemFull item);
    void remove(String id);
}
