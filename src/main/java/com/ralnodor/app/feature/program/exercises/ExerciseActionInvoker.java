/*
 * Binds one exercise to one of four callbacks held by ExerciseTileActions and runs it when
 * invoked: kind 0 uses getAddOne, 1 getRemoveOne, 2 getEditVideo, and any other kind getDelete.
 */
package com.ralnodor.app.feature.program.exercises;

import com.ralnodor.app.data.db.ExerciseEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExerciseActionInvoker implements Function0 {
    public final int kind;
    public final ExerciseTileActions holder;
    public final ExerciseEntity exercise;

    public ExerciseActionInvoker(ExerciseTileActions holder, ExerciseEntity exercise, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.exercise = exercise;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each getter is read at invoke time, not at construction, so whatever the holder returns
        // at that moment runs; the result is cast to Function1 before the exercise is passed in.
        switch (this.kind) {
            case 0:
                ((Function1) this.holder.getAddOne()).invoke(this.exercise);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.holder.getRemoveOne()).invoke(this.exercise);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.holder.getEditVideo()).invoke(this.exercise);
                return Unit.INSTANCE;
            default:
                ((Function1) this.holder.getDelete()).invoke(this.exercise);
                return Unit.INSTANCE;
        }
    }
}
