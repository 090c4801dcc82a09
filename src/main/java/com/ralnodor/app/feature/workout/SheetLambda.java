/*
 * Moves an ExerciseEntry to the previous or next workout item, or reads its item id, depending on
 * kind.
 */
package com.ralnodor.app.feature.workout;

import app.data2.WorkoutItemFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetLambda implements Function0 {
    public final int kind;
    public final ExerciseEntry viewModel;

    public SheetLambda(ExerciseEntry viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExerciseEntry workoutItemEditor = this.viewModel;
                // At the first entry, previousEntry is null and nothing changes. Otherwise the
                // previous item is selected with false as the second argument, while the forward
                // step passes true.
                WorkoutItemFull previousEntry = workoutItemEditor.previousEntry();
                if (previousEntry != null) {
                    workoutItemEditor.selectItem(previousEntry, false);
                }
                return Unit.INSTANCE;
            case 1:
                ExerciseEntry workoutItemEditor2 = this.viewModel;
                WorkoutItemFull nextEntry = workoutItemEditor2.nextEntry();
                if (nextEntry != null) {
                    workoutItemEditor2.selectItem(nextEntry, true);
                }
                return Unit.INSTANCE;
            default:
                // Returns the item id itself rather than Unit, so this kind acts as a value
                // supplier.
                return this.viewModel.getItemId();
        }
    }
}
