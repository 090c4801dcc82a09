package com.ralnodor.app.feature.program.builder;

import app.data2.WorkoutItemFull;

import com.ralnodor.app.data.model.BlockScoreKind;

import java.util.Set;

/** Actions the workout builder screen calls back into. */
public interface BuilderActions {
    /**
     * No method returns a result, so callers learn nothing about success; effects show only
     * through whatever state the implementation changes.
     */
    void setTitle(String title);
    void setSubtitle(String subtitle);
    void setLabel(String label);
    void setNotes(String notes);
    void setUnit(String unit);
    void setName(String dayKey, String notes);
    void reset();
    void clearAll();
    void save();
    void undo();
    void selectDay(String dayKey);
    void addExercise(WorkoutItemFull exercise);
    void removeExercise(WorkoutItemFull exercise);
    /**
     * Set is used raw here and in setTags, so element types are not checked at compile time.
     */
    void setRange(int kind, int itemId, Set values);
    void setScoreKind(BlockScoreKind kind, String value);
    void setPair(int index, String unit);
    void setItemAt(int index, int value);
    void setExerciseNote(WorkoutItemFull item, String note);
    void setTags(String key, Set tags);
    void move(String target);
    void confirm();
    void duplicate(WorkoutItemFull item);
    void remove(String id);
}
