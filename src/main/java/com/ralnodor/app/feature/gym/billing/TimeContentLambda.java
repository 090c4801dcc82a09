/*
 * Holds one long value and a changed mask, then forwards the long with a Composer to a composable
 * chosen by id. Id 0 renders BillingComposablesKt.SeparatorLine, and any other id renders
 * WorkoutScreenComposables.BarbellFigure.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.workout.WorkoutScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class TimeContentLambda implements Function2 {
    public final /* synthetic */ int $classId;
    public final /* synthetic */ long $text;
    public final /* synthetic */ int $$changed;

    /**
     * The parameters are changed mask, branch id and the long value. For example, new
     * TimeContentLambda(0, 1, 20L) draws BarbellFigure with 20.
     */
    public /* synthetic */ TimeContentLambda(int i, int i2, long j) {
        this.$classId = i2;
        this.$text = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed, so a null value throws, and the number is then
        // discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$classId) {
            case 0:
                BillingComposablesKt.SeparatorLine(this.$text, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                WorkoutScreenComposables.BarbellFigure(this.$text, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                WorkoutScreenComposables.BarbellFigure(this.$text, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
